package com.telmetro.model.merchant.compose;

import android.util.Log;

import rx.Subscriber;

/**
 * A Subscriber whose callbacks do nothing by default, so callers override only what they need.
 * An error nobody handles is only logged.
 */
public class WrapSubscribe<T> extends Subscriber<T> {

    private static final String TAG = "WrapSubscribe";

    public WrapSubscribe() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Log.w(TAG, "unhandled error", e);
    }

    @Override
    public void onNext(T t) {
    }
}
