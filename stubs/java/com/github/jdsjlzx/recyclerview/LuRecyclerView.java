/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx.recyclerview.LuRecyclerView): a RecyclerView with
 * load-more, item clicks through its adapter, and a footer row for loading / no more / network
 * error. Its adapter must be a LuRecyclerViewAdapter.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The load-more list; all behaviour is in BaseLoadMoreRecyclerView.
 */
public class LuRecyclerView extends BaseLoadMoreRecyclerView {

    public LuRecyclerView(Context context) {
        super(context);
    }

    public LuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
