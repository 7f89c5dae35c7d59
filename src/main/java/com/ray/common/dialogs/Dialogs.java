package com.ray.common.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog of the app: showing a new one closes the previous one, and dismiss can
 * be called any number of times.
 */
public final class Dialogs {

    private static ProgressDialog progressDialog;
    private static Context owner;

    private Dialogs() {
    }

    public static void showProgressDialog(Context context, String message) {
        showProgressDialog(context, message, true);
    }

    public static void showProgressDialog(Context context, String message, boolean cancelable) {
        dismiss();
        // A finishing or destroyed activity has no window to show the dialog on.
        if (context instanceof Activity && isGone((Activity) context)) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
        progressDialog = dialog;
        owner = context;
    }

    public static void dismiss() {
        ProgressDialog dialog = progressDialog;
        Context context = owner;
        progressDialog = null;
        owner = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // The window of a destroyed owner is already gone; dismissing would throw.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        dialog.dismiss();
    }

    private static boolean isGone(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
