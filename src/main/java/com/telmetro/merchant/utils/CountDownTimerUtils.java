package com.telmetro.merchant.utils;

import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * Counts down on a "send code" button: while it runs the button is disabled and shows the seconds
 * left followed by a suffix (e.g. "59s后重新发送") in the given colour; at the end it is enabled
 * again with "重新获取" in its own colour.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView view;
    private final String suffix;
    private final int color;
    private final ColorStateList normalColors;

    public CountDownTimerUtils(TextView view, long millisInFuture, long countDownInterval, String suffix, @ColorRes int color) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.suffix = suffix;
        this.color = ContextCompat.getColor(view.getContext(), color);
        this.normalColors = view.getTextColors();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        view.setText(millisUntilFinished / 1000 + suffix);
        view.setTextColor(color);
    }

    @Override
    public void onFinish() {
        view.setText("重新获取");
        view.setTextColor(normalColors);
        view.setEnabled(true);
    }
}
