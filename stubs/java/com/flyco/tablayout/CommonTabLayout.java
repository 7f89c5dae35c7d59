/*
 * Stand-in for FlycoTabLayout's CommonTabLayout (com.flyco.tablayout): a row of tabs made from
 * CustomTabEntity titles; a tap selects the tab and reports it to the OnTabSelectListener.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * Tabs of equal width, one per entity, showing its title; the selected one in the accent colour.
 */
public class CommonTabLayout extends TabRow {

    private static final int COLOR_SELECTED = 0xFFE9514A;
    private static final int COLOR_UNSELECTED = 0xFF666666;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds one tab per entity and selects the current one.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        String[] titles = new String[tabEntitys.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabEntitys.get(i).getTabTitle();
        }
        setTitles(titles, 15);
    }

    @Override
    void showTab(TextView tab, boolean selected) {
        tab.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
    }
}
