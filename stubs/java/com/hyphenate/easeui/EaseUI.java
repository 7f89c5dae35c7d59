/*
 * Stand-in for Hyphenate's EaseUI kit: its start-up entry point. The local chat client needs no
 * set-up, so init has nothing to do.
 */
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMOptions;

/**
 * The EaseUI singleton.
 */
public class EaseUI {

    private static final EaseUI INSTANCE = new EaseUI();

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** Starts the chat kit; {@code options} may be null. Returns true (started). */
    public synchronized boolean init(Context context, EMOptions options) {
        return true;
    }
}
