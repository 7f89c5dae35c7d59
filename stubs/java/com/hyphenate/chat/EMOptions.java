/*
 * Stand-in for the Hyphenate (easemob) chat SDK: its start-up options. The local chat store has
 * nothing to configure, so the options hold no settings.
 */
package com.hyphenate.chat;

/**
 * Options handed to EaseUI.init; the app passes null.
 */
public class EMOptions {
}
