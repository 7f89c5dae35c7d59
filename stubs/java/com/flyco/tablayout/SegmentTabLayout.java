/*
 * Stand-in for FlycoTabLayout's SegmentTabLayout (com.flyco.tablayout): a row of segment tabs
 * from titles; with fragments given, all of them are added to the container at once and only the
 * selected tab's fragment is shown. A tap selects the tab and reports it to the
 * OnTabSelectListener; setCurrentTab does not report.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Tabs of equal width; the selected one is filled with the accent colour.
 */
public class SegmentTabLayout extends TabRow {

    private static final int COLOR_ACCENT = 0xFFE9514A;
    private static final int COLOR_WHITE = 0xFFFFFFFF;

    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One tab per title; the fragments (one per title, same order) go into the container view of
     * the activity, and the current tab's is shown.
     */
    public void setTabData(String[] titles, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fa.getSupportFragmentManager();
        this.fragments = fragments;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerViewId, fragment);
            transaction.hide(fragment);
        }
        transaction.commit();
        setTitles(titles, 14);
    }

    @Override
    void showTab(TextView tab, boolean selected) {
        tab.setBackgroundColor(selected ? COLOR_ACCENT : COLOR_WHITE);
        tab.setTextColor(selected ? COLOR_WHITE : COLOR_ACCENT);
    }

    /** Also shows the current tab's fragment and hides the others. */
    @Override
    void updateTabSelection() {
        super.updateTabSelection();
        if (fragments != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == currentTab) {
                    transaction.show(fragments.get(i));
                } else {
                    transaction.hide(fragments.get(i));
                }
            }
            transaction.commit();
        }
    }
}
