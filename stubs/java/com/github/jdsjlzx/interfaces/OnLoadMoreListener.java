/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx): the load-more listener.
 */
package com.github.jdsjlzx.interfaces;

/**
 * Told when the list is scrolled to its end and more items should be loaded.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
