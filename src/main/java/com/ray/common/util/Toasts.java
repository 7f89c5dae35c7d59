/*
 * Shows toasts with a short or long duration; the two public show overloads differ only in
 * argument order and both use Toast.LENGTH_SHORT, and all three public methods end in the private
 * one that does the null check.
 */
package com.ray.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts on the application context. A null context shows nothing.
 */
public final class Toasts {

    private Toasts() {
    }

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(String message, Context context) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String message, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }
}
