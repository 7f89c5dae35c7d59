/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter): wraps the app's
 * adapter for a LuRecyclerView, reports item clicks and holds the load-more footer row.
 */
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * The wrapper adapter of LuRecyclerView; all behaviour is in BaseWrapperAdapter.
 */
public class LuRecyclerViewAdapter extends BaseWrapperAdapter {

    public LuRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter);
    }
}
