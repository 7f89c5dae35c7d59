/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx): the item-click listener of its wrapper adapters.
 */
package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Told when a list item (not the footer) is clicked; position is the inner adapter's position.
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
