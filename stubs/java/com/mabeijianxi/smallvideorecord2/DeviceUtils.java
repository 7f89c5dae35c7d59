/*
 * Stand-in for the smallvideorecord2 video recorder (com.mabeijianxi.smallvideorecord2.DeviceUtils):
 * the device check the app calls.
 */
package com.mabeijianxi.smallvideorecord2;

import android.os.Build;

/**
 * Device facts.
 */
public class DeviceUtils {

    /** Whether the device is made by ZTE (whose storage paths differ). */
    public static boolean isZte() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("zte");
    }
}
