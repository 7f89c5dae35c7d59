/*
 * Binds a layout holding a SwipeRefreshLayout and a RecyclerView to a load-more adapter supplied
 * by a subclass, and sends the two user gestures to subclass hooks: pulling down calls pullLoad,
 * and the adapter's load-more event calls scrollLoadMore. Results come back through the
 * ILoadProgressView and IEmptyView methods. showData gives the list and the has-more flag to the
 * adapter, showRefreshing toggles the spinner after a short delay, and showEmpty and hideEmpty
 * drive an optional EmptyView. initViewsAndEvents must run before any of those callbacks, because
 * they use the fields it fills.
 */
package com.ray.common.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ray.common.ui.IEmptyView;
import com.ray.common.ui.ILoadProgressView;
import com.ray.common.ui.R;
import com.ray.common.ui.activity.BaseLoadMoreActivity;
import com.ray.common.ui.adapter.BaseLoadMoreRecyclerAdapter;
import com.ray.common.ui.adapter.LoadMoreAdapterHelper;
import com.ray.empty_view.EmptyView;

import java.util.List;

/**
 * 描述: 带下拉 上提加载更多 空视图界面. <br/>
 * ---
 *
 * [注意]
 * <br/>1.布局文件必须包含 swipe_refresh_layout 和 recycler_view, empty_view 如果需要用到空视图帮助类的话
 */
public abstract class BaseLoadMoreFragment<T> extends BaseFragment
        implements ILoadProgressView<T>, IEmptyView {

    /**
     * Taken from the root view itself when the root is a SwipeRefreshLayout, otherwise looked up
     * by id; it is non-null once initViewsAndEvents returns normally.
     */
    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView listRV;
    /**
     * Optional: null when the layout has no empty_view id, and showEmpty and hideEmpty then return
     * without doing anything.
     */
    protected EmptyView emptyView;

    /**
     * Created once by getDynamiAdapter during setup; showData and refreshHasMore write into it.
     */
    protected BaseLoadMoreRecyclerAdapter<T> adapter;

    @Override
    protected void initViewsAndEvents(View rootView, @Nullable Bundle savedInstanceState) {
        // The root may itself be the refresh layout, so it is used directly instead of being
        // searched for.
        if(rootView instanceof SwipeRefreshLayout){
            refreshLayout = (SwipeRefreshLayout) rootView;
        }else {
            refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        }
        listRV = rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);

        // Fails at setup, because every later callback uses these two views without a null check.
        if(refreshLayout == null || listRV == null){
            throw new RuntimeException("使用" + BaseLoadMoreActivity.class.getSimpleName() + "，必须包含swipe_refresh_layout 和 recycler_view id的布局");
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        listRV.setLayoutManager(linearLayoutManager);

        // The subclass's adapter is attached to the list first; its load-more switch, list
        // reference and listener are set right after.
        adapter = getDynamiAdapter();
        listRV.setAdapter(adapter);

        adapter.enableLoadMore();
        adapter.setRecyclerView(listRV);
        adapter.setOnLoadMoreListener(new LoadMoreAdapterHelper.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                scrollLoadMore();
            }
        });
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pullLoad();
            }
        });
        refreshLayout.setColorSchemeResources(R.color.comui_swipe_refresh_color1, R.color.comui_swipe_refresh_color2, R.color.comui_swipe_refresh_color3, R.color.comui_swipe_refresh_color4);
    }

    @Override
    public void showRefreshing(final boolean active) {
        // The spinner change runs after 200 ms, using the value of active captured when this was
        // called.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(active);
            }
        }, 200);
    }

    @Override
    public void showMsg(String message) {
        super.showMsg(message);
    }

    @Override
    public void showData(List<T> dataList, boolean hasMore) {
        // Marks the pending load-more round as finished and records hasMore before the new list is
        // set on the adapter.
        refreshHasMore(hasMore);

        adapter.setData(dataList);

    }

    @Override
    public void showLoadError(Throwable error, boolean isLoadMore) {

    }

    @Override
    public void showEmpty(short emptyType) {
        if(emptyView == null){
            return;
        }

        // 1: 无数据, 2: 加载中, 3: 网络错误, 4: 请求错误
        switch (emptyType){
            case 2:
                emptyView.showLoading();
                break;
            case 3:
                // Tapping the error view retries through pullLoad, the same path as a pull-down
                // refresh.
                emptyView.showNetworkError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pullLoad();
                    }
                });
                break;
            case 4:
                emptyView.showRequestError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pullLoad();
                    }
                });
                break;
            // Any code other than 2, 3 or 4, including 1, shows the no-record view.
            case 1:
            default:
                emptyView.showNoRecord();
                break;
        }
    }

    @Override
    public void hideEmpty() {
        if(emptyView == null){
            return;
        }

        emptyView.hideAbove();
    }

    /**
     * Called by showData before the data is replaced; subclasses can call it to end a load-more
     * round without giving new data.
     */
    protected void refreshHasMore(boolean hasMore){
        adapter.onLoadMoreComplete();
        adapter.setHasMoreData(hasMore);
    }

    /**
     * Called once in initViewsAndEvents and must not return null, since enableLoadMore is called
     * on the result right away.
     */
    protected abstract BaseLoadMoreRecyclerAdapter<T> getDynamiAdapter();
    /**
     * Runs on a pull-down and when the user taps the network-error or request-error view.
     */
    protected abstract void pullLoad();
    /**
     * Runs when the adapter's load-more listener fires.
     */
    protected abstract void scrollLoadMore();
}
