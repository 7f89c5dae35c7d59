/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.UMShareAPI). No share or third-party
 * login is ever started here, so there is never a pending result to deliver.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * The share SDK singleton.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Hands an activity result to a pending share/login; none is ever pending here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
