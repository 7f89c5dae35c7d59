// Part of the stand-in for the merchant backend (see MerchantServer.java).
package com.telmetro.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the merchant server stand-in: the path below the base path and the parameters
 * from the query string and from an url-encoded form body (the body wins on a clash). A
 * multipart/form-data body gives its text parts as parameters and its file parts as uploads.
 */
final class Call {

    /** A file part of a multipart body: the part's file name and content. */
    static final class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    final String path;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    /** The exchange, for its cookies (see cookie and setCookie). */
    private HttpExchange exchange;

    private Call(String path) {
        this.path = path;
    }

    /**
     * Reads the exchange: the path without the base path and the parameters.
     */
    static Call read(HttpExchange exchange, String basePath) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        Call call = new Call(decode(rawPath.substring(basePath.length())));
        call.exchange = exchange;
        call.parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            call.parse(new String(body, "UTF-8"));
        } else if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            call.parseMultipart(body, boundary(type));
        }
        return call;
    }

    /**
     * The file part of a multipart body with the given name, null when none was sent.
     */
    Upload upload(String name) {
        return uploads.get(name);
    }

    /**
     * The value of a cookie the request carries (its Cookie header), null when it has none of
     * that name.
     */
    String cookie(String name) {
        String header = exchange.getRequestHeaders().getFirst("Cookie");
        if (header == null) {
            return null;
        }
        for (String pair : header.split(";")) {
            String trimmed = pair.trim();
            if (trimmed.startsWith(name + "=")) {
                return trimmed.substring(name.length() + 1);
            }
        }
        return null;
    }

    /**
     * Sets a cookie on the answer (Set-Cookie), for every path of the server.
     */
    void setCookie(String name, String value) {
        exchange.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/");
    }

    /**
     * The value of a parameter, null when it was not sent.
     */
    String param(String name) {
        return params.get(name);
    }

    /**
     * The value of a parameter, null when it was not sent or is blank.
     */
    String text(String name) {
        String value = params.get(name);
        return value == null || value.trim().isEmpty() ? null : value;
    }

    /**
     * The value of an integer parameter, {@code fallback} when it was not sent or is no number.
     */
    int number(String name, int fallback) {
        String value = text(name);
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void parse(String encoded) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /**
     * Reads the parts of a multipart/form-data body: a part with a file name becomes an upload,
     * any other a parameter (UTF-8 text).
     */
    private void parseMultipart(byte[] body, String boundary) throws UnsupportedEncodingException {
        if (boundary == null) {
            return;
        }
        // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the body.
        String text = new String(body, "ISO-8859-1");
        String delimiter = "--" + boundary;
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int partStart = start + delimiter.length();
            if (text.startsWith("--", partStart)) {
                return;
            }
            int next = text.indexOf("\r\n" + delimiter, partStart);
            if (next < 0) {
                return;
            }
            int headersEnd = text.indexOf("\r\n\r\n", partStart);
            if (headersEnd >= 0 && headersEnd < next) {
                String name = null;
                String fileName = null;
                for (String header : text.substring(partStart, headersEnd).split("\r\n")) {
                    if (header.toLowerCase().startsWith("content-disposition:")) {
                        // Header values are UTF-8 on the wire (OkHttp writes file names so).
                        String value = new String(header.getBytes("ISO-8859-1"), "UTF-8");
                        name = attribute(value, "name");
                        fileName = attribute(value, "filename");
                    }
                }
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next);
                if (name != null && fileName != null) {
                    uploads.put(name, new Upload(fileName, content));
                } else if (name != null) {
                    params.put(name, new String(content, "UTF-8"));
                }
            }
            start = next + 2;
        }
    }

    /** The boundary parameter of a multipart content type, null when it has none. */
    private static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            String trimmed = piece.trim();
            if (trimmed.toLowerCase().startsWith("boundary=")) {
                return unquote(trimmed.substring("boundary=".length()));
            }
        }
        return null;
    }

    /** The value of an attribute (name="...") of a Content-Disposition header, null when absent. */
    private static String attribute(String disposition, String attribute) {
        for (String piece : disposition.split(";")) {
            String trimmed = piece.trim();
            if (trimmed.startsWith(attribute + "=")) {
                return unquote(trimmed.substring(attribute.length() + 1));
            }
        }
        return null;
    }

    private static String unquote(String value) {
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    private static String decode(String rawPath) throws UnsupportedEncodingException {
        return URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
