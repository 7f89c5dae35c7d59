package com.telmetro.merchant.utils;

import android.content.Context;

import com.telmetro.merchant.models.ItemHomeFunction;

/**
 * Opens the screen behind a home function tile. Each tile is wired here as its screen comes in.
 */
public class MianFunctionHelper {

    public void onFunctionClick(Context context, ItemHomeFunction item) {
        switch (item) {
            default:
                break;
        }
    }
}
