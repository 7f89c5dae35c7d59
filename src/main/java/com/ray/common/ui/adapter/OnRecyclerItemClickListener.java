package com.ray.common.ui.adapter;

import android.view.View;

/**
 * Click on a row of a BaseRecyclerAdapter or BaseLoadMoreRecyclerAdapter.
 */
public interface OnRecyclerItemClickListener {

    void onItemClick(View view, int position);
}
