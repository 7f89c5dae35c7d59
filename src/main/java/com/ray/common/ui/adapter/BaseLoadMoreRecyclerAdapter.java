package com.ray.common.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with a load-more footer row after the data. Subclasses build and fill their rows
 * in the *Custom hooks; positions given to the hooks index collectionList directly.
 */
public abstract class BaseLoadMoreRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected List<T> collectionList = new ArrayList<>();
    private final LoadMoreAdapterHelper loadMoreHelper = new LoadMoreAdapterHelper(this);
    private OnRecyclerItemClickListener onItemClickListener;

    public BaseLoadMoreRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows with the given list, kept as it is when it is an ArrayList, so that a row
     * removed here is gone from the list the loader goes on adding pages to.
     */
    public void setData(List<T> list) {
        collectionList = list instanceof ArrayList ? list : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * The live list (an ArrayList).
     */
    public List<T> getData() {
        return collectionList;
    }

    public T getItem(int position) {
        return collectionList.get(position);
    }

    public void removeItem(T item) {
        if (collectionList.remove(item)) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void enableLoadMore() {
        loadMoreHelper.enable();
    }

    /**
     * Starts watching the list's scrolling; call after its layout manager is set.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        loadMoreHelper.attach(recyclerView);
    }

    public void setOnLoadMoreListener(LoadMoreAdapterHelper.OnLoadMoreListener listener) {
        loadMoreHelper.setOnLoadMoreListener(listener);
    }

    /**
     * Ends the running load so the next one can start.
     */
    public void onLoadMoreComplete() {
        loadMoreHelper.onLoadMoreComplete();
    }

    /**
     * The footer shows "loading" while there is more data and "no more" otherwise.
     */
    public void setHasMoreData(boolean hasMoreData) {
        loadMoreHelper.setHasMoreData(hasMoreData);
    }

    private boolean isFooter(int position) {
        return loadMoreHelper.hasFooter(collectionList.size()) && position == collectionList.size();
    }

    @Override
    public int getItemCount() {
        int size = collectionList.size();
        return loadMoreHelper.hasFooter(size) ? size + 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return LoadMoreAdapterHelper.TYPE_FOOTER;
        }
        return getItemViewTypeCustom(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LoadMoreAdapterHelper.TYPE_FOOTER) {
            return loadMoreHelper.createFooterHolder(parent);
        }
        return onCreateViewHolderCustom(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooter(position)) {
            loadMoreHelper.bindFooter(holder);
            return;
        }
        onBindViewHolderCustom(holder, position);
    }

    /**
     * View type of a data row; 0 unless overridden.
     */
    protected int getItemViewTypeCustom(int position) {
        return 0;
    }

    /**
     * Creates the holder of a data row. Subclasses override this (or onCreateViewHolder).
     */
    protected RecyclerView.ViewHolder onCreateViewHolderCustom(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException(getClass().getName() + " must override onCreateViewHolderCustom");
    }

    /**
     * Fills a data row; the base wires the row click. Subclasses call super first.
     */
    protected void onBindViewHolderCustom(RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }
}
