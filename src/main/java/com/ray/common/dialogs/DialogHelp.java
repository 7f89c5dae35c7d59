/*
 * Builds AlertDialog.Builder objects and never creates or shows a dialog, so the caller still
 * calls create() or show() on the result. Each builder starts from getDialog, directly or through
 * another overload, so any change to getDialog reaches all of them. The shortest confirm overload
 * fills in the fixed button labels and hands off to the untitled overload that takes explicit
 * labels.
 */
package com.ray.common.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Builders for the app's plain dialogs (custom view, confirm, message). Callers create or show
 * them.
 */
public final class DialogHelp {

    /**
     * The fixed labels used by the short confirm overload and by the message dialog; the overloads
     * that take explicit texts ignore them.
     */
    private static final String OK = "确定";
    private static final String CANCEL = "取消";

    private DialogHelp() {
    }

    /**
     * The common starting point: a plain builder on the given context with the default dialog
     * theme.
     */
    public static AlertDialog.Builder getDialog(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * A dialog whose whole body is the given view.
     */
    public static AlertDialog.Builder getSelfViewDialog(Context context, View view) {
        return getDialog(context).setView(view);
    }

    /**
     * A button whose listener is null still closes the dialog when pressed, because AlertDialog
     * dismisses after a button click whether or not a listener is set.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       String positiveText, String negativeText,
                                                       DialogInterface.OnClickListener positiveListener,
                                                       DialogInterface.OnClickListener negativeListener) {
        return getDialog(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener);
    }

    /**
     * The same as the titled overload but with no setTitle call, so the dialog has no title area.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       String positiveText, String negativeText,
                                                       DialogInterface.OnClickListener positiveListener,
                                                       DialogInterface.OnClickListener negativeListener) {
        return getDialog(context)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener);
    }

    /**
     * Confirm dialog with the buttons 确定 and 取消.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener positiveListener,
                                                       DialogInterface.OnClickListener negativeListener) {
        // Delegates to the untitled overload with explicit texts, passing OK as the positive label
        // and CANCEL as the negative one.
        return getConfirmDialog(context, message, OK, CANCEL, positiveListener, negativeListener);
    }

    /**
     * A message with a single 确定 button.
     */
    public static AlertDialog.Builder getMessageDialog(Context context, String message,
                                                       DialogInterface.OnClickListener listener) {
        // Only a positive button is set, so a dialog built here has no button that cancels it.
        return getDialog(context)
                .setMessage(message)
                .setPositiveButton(OK, listener);
    }
}
