package com.telmetro.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the merchant server stand-in: the path below the base path and the parameters
 * from the query string and from an url-encoded form body (the body wins on a clash).
 */
final class Call {

    final String path;
    private final Map<String, String> params = new HashMap<>();

    private Call(String path) {
        this.path = path;
    }

    /**
     * Reads the exchange: the path without the base path and the parameters.
     */
    static Call read(HttpExchange exchange, String basePath) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        Call call = new Call(decode(rawPath.substring(basePath.length())));
        call.parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            call.parse(new String(body, "UTF-8"));
        }
        return call;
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
