package com.tomtaw.model.base.http;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Rethrows a failed connection (unknown host, refused, timeout, broken) as an IOException whose
 * message can be shown to the user; the original error is kept as the cause.
 */
public class NetworkErrorInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (SocketTimeoutException e) {
            throw new IOException("网络连接超时，请稍后重试", e);
        } catch (UnknownHostException | ConnectException e) {
            throw new IOException("网络连接失败，请检查网络", e);
        } catch (IOException e) {
            throw new IOException("网络异常，请稍后重试", e);
        }
    }
}
