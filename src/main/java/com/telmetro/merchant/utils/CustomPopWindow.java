/*
 * Wraps an Android PopupWindow that is configured through the nested PopupWindowBuilder: each
 * builder setter writes straight into a private CustomPopWindow, and create() builds the
 * PopupWindow from those fields. Callers only get an instance from create(), so the PopupWindow
 * exists by the time show or dissmiss runs. showAtLocation may lower the alpha of the host
 * activity's window before showing and remembers that window. The dismiss listener installed in
 * build restores full alpha first and then calls the caller's own listener.
 */
package com.telmetro.merchant.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow made by a builder; while it shows it can dim the activity behind it.
 */
public class CustomPopWindow {

    private final Context mContext;
    private View mContentView;
    private int mWidth;
    private int mHeight;
    private boolean mFocusable;
    private boolean mOutsideTouchable;
    private boolean mBackgroundDark;
    private float mBgDarkAlpha;
    /**
     * -1 means no animation style was chosen, so the PopupWindow keeps its default.
     */
    private int mAnimationStyle = -1;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;
    /**
     * The activity window dimmed by the current showing; null when nothing is dimmed, which tells
     * the dismiss listener whether there is anything to restore.
     */
    private Window mDimmedWindow;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    private CustomPopWindow build() {
        // The fourth argument decides whether the popup takes focus; width and height stay 0
        // unless size() was called.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, mFocusable);
        mPopupWindow.setOutsideTouchable(mOutsideTouchable);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        // The PopupWindow only keeps one dismiss listener, so this one restores the background and
        // then forwards to mOnDismissListener.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity only if showAtLocation dimmed a window, then forgets it so
                // a later dismiss leaves the window alone.
                if (mDimmedWindow != null) {
                    WindowManager.LayoutParams params = mDimmedWindow.getAttributes();
                    params.alpha = 1.0f;
                    mDimmedWindow.setAttributes(params);
                    mDimmedWindow = null;
                }
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        return this;
    }

    /**
     * Shows the popup over parent's window; parent only gives the window.
     */
    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // Dimming needs an Activity context to reach a window; with any other context the popup
        // shows without dimming. mBgDarkAlpha stays 0f unless setBgDarkAlpha was called.
        if (mBackgroundDark && mContext instanceof Activity) {
            mDimmedWindow = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = mDimmedWindow.getAttributes();
            params.alpha = mBgDarkAlpha;
            mDimmedWindow.setAttributes(params);
        }
        // gravity, x and y place the popup within parent's window.
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /**
     * Dismissing triggers the listener set in build, which undoes any dimming.
     */
    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    /**
     * Sets up a CustomPopWindow.
     */
    public static class PopupWindowBuilder {

        /**
         * The instance being filled; every setter below writes one of its fields and returns the
         * builder for chaining.
         */
        private final CustomPopWindow mPopWindow;

        public PopupWindowBuilder(Context context) {
            mPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            mPopWindow.mWidth = width;
            mPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mPopWindow.mFocusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mPopWindow.mOutsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * Whether the activity behind is dimmed while the popup shows.
         */
        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            mPopWindow.mBackgroundDark = dark;
            return this;
        }

        /**
         * Alpha of the dimmed activity window, 0 to 1.
         */
        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            mPopWindow.mBgDarkAlpha = alpha;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mPopWindow.mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mPopWindow.mOnDismissListener = listener;
            return this;
        }

        /**
         * Builds the PopupWindow from the options gathered so far and returns the same instance
         * the setters filled.
         */
        public CustomPopWindow create() {
            return mPopWindow.build();
        }
    }
}
