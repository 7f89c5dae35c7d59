/*
 * Stand-in for the Hyphenate (easemob) chat SDK: the callback of its asynchronous calls.
 */
package com.hyphenate;

/**
 * Result of an asynchronous chat call (login, logout).
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
