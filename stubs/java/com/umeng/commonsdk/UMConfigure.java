/*
 * Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure). There is no analytics
 * server here, so init records nothing and sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

/**
 * Start-up of the Umeng SDKs.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    /** Starts the SDK; with no analytics server there is nothing to start. */
    public static void init(Context context, String appKey, String channel, int deviceType,
                            String pushSecret) {
    }
}
