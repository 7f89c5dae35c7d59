// Part of the stand-in for the merchant backend (see MerchantServer.java).
package com.telmetro.stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.UUID;

/**
 * File uploads of the merchant server stand-in: storeAPI/upload/img and commonApi/upload/video
 * keep the multipart "file" part's bytes in memory and answer the URL they are served back at
 * (a GET of that URL answers the bytes). Files of the seed (class path /files/) are served the
 * same way.
 */
final class UploadEndpoints {

    /** Path below the base path under which uploaded files are served. */
    static final String FILES = "upload/files/";

    private final MerchantServer server;

    private UploadEndpoints(MerchantServer server) {
        this.server = server;
    }

    static void register(MerchantServer s) {
        final UploadEndpoints uploads = new UploadEndpoints(s);
        s.route("storeAPI/upload/img", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                return new MerchantServer.Reply("上传成功", uploads.keep(call));
            }
        });
        // The app reads an uploaded video's address from msg.
        s.route("commonApi/upload/video", new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                String url = uploads.keep(call);
                return new MerchantServer.Reply(url, url);
            }
        });
    }

    /**
     * Serves a file of the seed (the class path resource /files/{@code fileName}) and returns its
     * URL.
     */
    static String serveSeedFile(MerchantServer s, String fileName) {
        try (InputStream in = UploadEndpoints.class.getResourceAsStream("/files/" + fileName)) {
            if (in == null) {
                throw new IllegalStateException("seed file not on the class path: /files/" + fileName);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return serve(s, fileName, fileName, bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException("seed file not readable: /files/" + fileName, e);
        }
    }

    /**
     * Keeps the call's "file" part under a new name, serves it from then on and returns its URL.
     */
    private String keep(Call call) {
        Call.Upload upload = call.upload("file");
        if (upload == null) {
            throw new MerchantServer.Failure(MerchantServer.CODE_FAIL, "请选择要上传的文件");
        }
        String fileName = upload.fileName;
        int dot = fileName.lastIndexOf('.');
        String name = UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : fileName.substring(dot));
        return serve(server, name, fileName, upload.bytes);
    }

    /** Serves the bytes under {@code name}, typed by {@code fileName}'s extension; returns the URL. */
    private static String serve(MerchantServer s, String name, String fileName, byte[] bytes) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        final MerchantServer.Content content = new MerchantServer.Content(
                type != null ? type : "application/octet-stream", bytes);
        s.route(FILES + name, new MerchantServer.Handler() {
            @Override
            public Object handle(Call call) {
                return content;
            }
        });
        return s.baseUrl() + FILES + name;
    }
}
