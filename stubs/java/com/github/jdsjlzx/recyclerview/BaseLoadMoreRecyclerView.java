/*
 * Stand-in for LRecyclerView (com.github.jdsjlzx): the shared part of the stand-in lists
 * (LRecyclerView, LuRecyclerView). Scrolled to the end it asks its OnLoadMoreListener for more
 * and shows the load-more state in the footer row of its wrapper adapter. No pull-to-refresh
 * header (the app refreshes with a SwipeRefreshLayout).
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;

/**
 * A RecyclerView with load-more; its adapter must be one of the wrapper adapters.
 */
public abstract class BaseLoadMoreRecyclerView extends RecyclerView {

    private static final int STATE_NORMAL = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;
    private static final int STATE_NETWORK_ERROR = 3;

    private BaseWrapperAdapter wrapAdapter;
    private OnLoadMoreListener onLoadMoreListener;
    private OnNetWorkErrorListener onNetWorkErrorListener;
    private boolean loadMoreEnabled = true;
    private boolean noMore;
    private int footerState = STATE_NORMAL;
    private int pageSize = 10;

    private final View.OnClickListener reloadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            footerState = STATE_LOADING;
            updateFooter();
            onNetWorkErrorListener.reload();
        }
    };

    public BaseLoadMoreRecyclerView(Context context) {
        super(context);
    }

    public BaseLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = (BaseWrapperAdapter) adapter;
        super.setAdapter(adapter);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        updateFooter();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** Ends the running load; {@code pageSize} is the size of a full page. */
    public void refreshComplete(int pageSize) {
        this.pageSize = pageSize;
        footerState = STATE_NORMAL;
        updateFooter();
    }

    /**
     * With no more data, load-more stops and the footer says so (only when the list holds at
     * least a full page).
     */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        footerState = noMore ? STATE_NO_MORE : STATE_NORMAL;
        updateFooter();
    }

    /** Shows the network-error footer; tapping it loads again through {@code listener}. */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        onNetWorkErrorListener = listener;
        footerState = STATE_NETWORK_ERROR;
        updateFooter();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || onLoadMoreListener == null || !loadMoreEnabled || noMore
                || footerState == STATE_LOADING) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int visibleCount = layoutManager.getChildCount();
        int totalCount = layoutManager.getItemCount();
        if (visibleCount > 0 && totalCount > visibleCount
                && layoutManager.findLastVisibleItemPosition() >= totalCount - 1) {
            footerState = STATE_LOADING;
            updateFooter();
            onLoadMoreListener.onLoadMore();
        }
    }

    private void updateFooter() {
        String text = null;
        View.OnClickListener click = null;
        if (loadMoreEnabled && footerState == STATE_LOADING) {
            text = "正在加载中...";
        } else if (loadMoreEnabled && footerState == STATE_NO_MORE
                && wrapAdapter.getInnerAdapter().getItemCount() >= pageSize) {
            text = "已经全部加载完毕";
        } else if (loadMoreEnabled && footerState == STATE_NETWORK_ERROR) {
            text = "网络不给力，点击重试";
            click = reloadClick;
        }
        wrapAdapter.setFooter(text, click);
    }
}
