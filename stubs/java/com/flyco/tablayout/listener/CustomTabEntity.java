/*
 * Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout.listener): what one tab of a
 * CommonTabLayout shows.
 */
package com.flyco.tablayout.listener;

/**
 * One tab's title and its icons for the selected and unselected state.
 */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
