/*
 * Stand-in for the Hyphenate (easemob) chat SDK: its dp-to-pixel helper.
 */
package com.hyphenate.util;

import android.content.Context;

/**
 * Converts dp to pixels with the display density.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
