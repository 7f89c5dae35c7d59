/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize.UMShareAPI). There is no WeChat app and
 * no network: a WeChat authorisation answers with this install's own stand-in WeChat identity, a
 * stable id made once and kept in SharedPreferences. No share is ever started.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The share SDK singleton.
 */
public class UMShareAPI {

    private static final String PREFS = "umeng_stand_in";
    private static final String KEY_WEIXIN_ID = "weixin_unionid";

    private static UMShareAPI instance;

    /** The listener of the authorisation in progress; null when none is. */
    private UMAuthListener pending;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Authorises with the platform and reports the user's profile to the listener: onStart at
     * once, then (as when the user comes back from WeChat) onComplete on the main thread with
     * "uid" and "unionid" set to this install's WeChat id.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String unionid = weixinId(activity);
        pending = listener;
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (pending != listener) {
                    return;
                }
                pending = null;
                Map<String, String> data = new HashMap<>();
                data.put("uid", unionid);
                data.put("unionid", unionid);
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
            }
        });
    }

    /** Hands an activity result to a pending share/login; WeChat never answers through one here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Keeps a pending authorisation across recreation; it lives in memory here, so nothing is saved. */
    public void onSaveInstanceState(Bundle outState) {
    }

    /** Drops the authorisation in progress: its listener is not called any more. */
    public void release() {
        pending = null;
    }

    /** This install's WeChat id, made the first time it is asked for. */
    private static String weixinId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_WEIXIN_ID, "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_WEIXIN_ID, id).apply();
        }
        return id;
    }
}
