package com.tomtaw.model.base.utils;

/**
 * Helpers for building Retrofit clients.
 */
public final class RetrofitHttpUtil {

    private RetrofitHttpUtil() {
    }

    /**
     * The base url with a trailing "/", which Retrofit requires.
     */
    public static String safeUrl(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
