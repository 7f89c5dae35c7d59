package com.tomtaw.model.base.http;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the cookies a server sets (Set-Cookie), per host, in SharedPreferences, so that a later
 * call through another OkHttpClient (see AddCookiesInterceptor) stays in the same server session.
 * A cookie replaces the stored one of the same name; the others are kept.
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    /** SharedPreferences file that holds, per host, a set of "name=value" strings. */
    static final String PREFS_NAME = "http_cookies";

    private final Context context;

    public ReceivedCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        List<Cookie> cookies = Cookie.parseAll(request.url(), response.headers());
        if (!cookies.isEmpty()) {
            String host = request.url().host();
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            Set<String> stored = new HashSet<>(prefs.getStringSet(host, new HashSet<String>()));
            for (Cookie cookie : cookies) {
                for (String old : new HashSet<>(stored)) {
                    if (old.startsWith(cookie.name() + "=")) {
                        stored.remove(old);
                    }
                }
                stored.add(cookie.name() + "=" + cookie.value());
            }
            prefs.edit().putStringSet(host, stored).apply();
        }
        return response;
    }
}
