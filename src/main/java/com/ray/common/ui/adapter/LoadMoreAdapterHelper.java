/*
 * Holds the load-more state for one adapter: whether it is enabled, whether more data exists, and
 * whether a load is running. The adapter asks hasFooter to size its item count and to spot the
 * footer position, and it delegates creating and binding the footer row here. attach installs a
 * scroll listener that calls loadMore when the last visible row is the footer. After that, loading
 * stays true until the owner calls onLoadMoreComplete.
 */
package com.ray.common.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ray.common.ui.R;

/**
 * Load-more state of a list adapter: the footer row ("loading" or "no more") and the scroll
 * watch that asks for the next page when the footer comes into view.
 */
public class LoadMoreAdapterHelper {

    /**
     * Asked for the next page.
     */
    public interface OnLoadMoreListener {
        void loadMore();
    }

    /**
     * View type of the footer row; differs from every type the adapters use for data rows.
     */
    static final int TYPE_FOOTER = 0x10000;

    private final RecyclerView.Adapter<?> adapter;
    private boolean enabled;
    /**
     * Starts true, so the footer reads "loading" until setHasMoreData(false) arrives.
     */
    private boolean hasMore = true;
    /**
     * Set when loadMore fires and cleared only by onLoadMoreComplete; while it is set, scrolling
     * asks for nothing.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    LoadMoreAdapterHelper(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    void enable() {
        enabled = true;
    }

    /**
     * Whether a footer row follows the given number of data rows.
     */
    boolean hasFooter(int dataCount) {
        // An empty list gets no footer, and therefore no load-more trigger. For example, 10 data
        // rows give 11 items, with the footer at position 10.
        return enabled && dataCount > 0;
    }

    void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    void onLoadMoreComplete() {
        loading = false;
    }

    void setHasMoreData(boolean hasMoreData) {
        // An unchanged value returns early, which avoids a needless footer rebind.
        if (hasMore == hasMoreData) {
            return;
        }
        hasMore = hasMoreData;
        // The adapter's count includes the footer, so when load-more is enabled with data, count -
        // 1 is the footer row, and rebinding it switches its text and progress visibility.
        int count = adapter.getItemCount();
        if (count > 0 && enabled) {
            adapter.notifyItemChanged(count - 1);
        }
    }

    /**
     * Watches the list's scrolling; a grid gives the footer a whole row.
     */
    void attach(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            // The earlier lookup is kept so data rows keep their own span sizes.
            final GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter.getItemViewType(position) == TYPE_FOOTER) {
                        // The footer takes every column of the grid.
                        return grid.getSpanCount();
                    }
                    return lookup.getSpanSize(position);
                }
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore(recyclerView);
            }
        });
    }

    private void checkLoadMore(RecyclerView recyclerView) {
        if (!enabled || !hasMore || loading || onLoadMoreListener == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager is a LinearLayoutManager, so grids pass this check; any other layout
        // manager never triggers a load.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        int count = adapter.getItemCount();
        // Fires only when the footer itself is the last visible row. For example, with 10 rows
        // plus a footer, the count is 11 and a last visible position of 10 triggers the load.
        if (count > 0 && last == count - 1
                && adapter.getItemViewType(last) == TYPE_FOOTER) {
            // Set before calling the listener, so further scroll events during the load cannot
            // request the page twice.
            loading = true;
            onLoadMoreListener.loadMore();
        }
    }

    RecyclerView.ViewHolder createFooterHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comui_load_more_footer, parent, false);
        return new FooterViewHolder(view);
    }

    void bindFooter(RecyclerView.ViewHolder holder) {
        // Any other holder type is skipped.
        if (!(holder instanceof FooterViewHolder)) {
            return;
        }
        FooterViewHolder footer = (FooterViewHolder) holder;
        // With no more data, the spinner is removed and the text switches to the "no more" string.
        footer.progress.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        footer.text.setText(hasMore ? R.string.comui_load_more_loading : R.string.comui_load_more_no_more);
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        final ProgressBar progress;
        final TextView text;

        FooterViewHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.comui_footer_progress);
            text = itemView.findViewById(R.id.comui_footer_text);
        }
    }
}
