/*
 * Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout.listener): the callback
 * the tab layouts call when the user taps a tab.
 */
package com.flyco.tablayout.listener;

/**
 * Told which tab the user tapped: a new one, or the one already selected.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
