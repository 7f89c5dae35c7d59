/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter): wraps the app's
 * adapter for a LRecyclerView, reports item clicks and holds the load-more footer row.
 */
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * The wrapper adapter of LRecyclerView; all behaviour is in BaseWrapperAdapter.
 */
public class LRecyclerViewAdapter extends BaseWrapperAdapter {

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
    }
}
