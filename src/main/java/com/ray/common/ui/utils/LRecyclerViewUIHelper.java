/*
 * Sets up a LuRecyclerView or LRecyclerView for paging: the caller's adapter is wrapped in the
 * library's wrapper adapter, which gets the item-click listener, and the list gets a vertical
 * linear layout manager, load-more turned on and a load-more listener. Setup goes either through
 * initLoadMoreUI or through the Builder returned by build, whose build() applies the same steps to
 * whichever list type it was created for. After each page, showComplete ends the list's loading
 * state and turns load-more off when no more data exists. generateLoadView bundles these steps
 * into an ILoadProgressView that fills the caller's adapter and updates the list and the refresh
 * spinner around it.
 */
package com.ray.common.ui.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.ray.common.ui.ILoadProgressView;
import com.ray.common.ui.adapter.BaseRecyclerAdapter;
import com.ray.common.util.Toasts;

import java.util.List;

/**
 * <p>描述：列表 Recycler view 拉取更多 整体ui帮助类,用来统一初始化ui, 加载更多更容易了</p>
 */
public class LRecyclerViewUIHelper{

    /**
     * Same steps as the LuRecyclerView branch of Builder.build, for callers that have every part
     * at hand. The wrapper is what gets set on the list, so the item-click listener is registered
     * on the wrapper and not on the passed adapter.
     */
    public static void initLoadMoreUI(LuRecyclerView recyclerView,
                                      RecyclerView.Adapter adapter,
                                      OnItemClickListener itemClickListener,
                                      OnLoadMoreListener loadMoreClickListener){
        LuRecyclerViewAdapter convertAdapter = new LuRecyclerViewAdapter(adapter);
        convertAdapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(convertAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Load-more starts enabled; showComplete turns it off once a page reports that no more
        // data exists.
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setOnLoadMoreListener(loadMoreClickListener);
    }


    /**
     * Starts a builder for a LuRecyclerView; nothing is applied to the list until build() is
     * called on the builder.
     */
    public static Builder build(LuRecyclerView recyclerView){
        return new Builder(recyclerView);
    }

    public static Builder build(LRecyclerView recyclerView){
        return new Builder(recyclerView);
    }

    /**
     * Exactly one of recyclerView or lRecyclerView is non-null, depending on which constructor was
     * used.
     */
    public static class Builder{

        /**
         * Any of these three may be left unset; build() then passes null on to the wrapper adapter
         * and the list.
         */
        OnItemClickListener itemClickListener;
        OnLoadMoreListener loadMoreListener;
        RecyclerView.Adapter adapter;

        LuRecyclerView recyclerView;
        LRecyclerView lRecyclerView;

        private Builder(LuRecyclerView recyclerView){
            this.recyclerView = recyclerView;
        }

        private Builder(LRecyclerView recyclerView){
            this.lRecyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter adapter){
            this.adapter = adapter;
            return this;
        }

        public Builder itemClickListener(OnItemClickListener itemClickListener){
            this.itemClickListener = itemClickListener;
            return this;
        }

        public Builder loadMoreClickListener(OnLoadMoreListener loadMoreClickListener){
            this.loadMoreListener = loadMoreClickListener;
            return this;
        }

        /**
         * Applies the collected settings to whichever list is set. Calling it a second time
         * creates a second wrapper adapter and sets it in place of the first.
         */
        public void build() {
            if (recyclerView != null) {
                LuRecyclerViewAdapter convertAdapter = new LuRecyclerViewAdapter(adapter);
                convertAdapter.setOnItemClickListener(itemClickListener);
                recyclerView.setAdapter(convertAdapter);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setLoadMoreEnabled(true);
                recyclerView.setOnLoadMoreListener(loadMoreListener);
            }

            if (lRecyclerView != null) {
                LRecyclerViewAdapter convertAdapter = new LRecyclerViewAdapter(adapter);
                convertAdapter.setOnItemClickListener(itemClickListener);
                lRecyclerView.setAdapter(convertAdapter);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(lRecyclerView.getContext());
                lRecyclerView.setLayoutManager(linearLayoutManager);
                lRecyclerView.setLoadMoreEnabled(true);
                lRecyclerView.setOnLoadMoreListener(loadMoreListener);
            }
        }
    }

    /**
     * Ends the current refresh or load-more round with pageSize, then applies hasMore twice: as
     * the list's no-more flag and as its load-more switch. For example, hasMore false gives
     * setNoMore(true) and setLoadMoreEnabled(false), so no further load-more events are turned on.
     */
    public static void showComplete(LuRecyclerView recyclerView, int pageSize, boolean hasMore){
         recyclerView.refreshComplete(pageSize);
         recyclerView.setNoMore(!hasMore);
         recyclerView.setLoadMoreEnabled(hasMore);

    }

    /**
     * Same three steps for an LRecyclerView.
     */
    public static void showComplete(LRecyclerView recyclerView, int pageSize, boolean hasMore){
        recyclerView.refreshComplete(pageSize);
        recyclerView.setNoMore(!hasMore);
        recyclerView.setLoadMoreEnabled(hasMore);

    }

    /**
     * refreshLayout must be non-null because its context is read at once; the list, adapter,
     * pageSize and errorListener are captured and used only when the callbacks run.
     */
    public static <T> ILoadProgressView<T> generateLoadView(@NonNull final
                                                                        SwipeRefreshLayout refreshLayout,
                                                            final LuRecyclerView recyclerView,
                                                            final BaseRecyclerAdapter<T, ? extends
                                                                    RecyclerView.ViewHolder> adapter,
                                                            final int pageSize,
                                                            final OnNetWorkErrorListener
                                                                    errorListener) {
        // Captured once for the toasts shown by showMsg.
        final Context context = refreshLayout.getContext();
        return new ILoadProgressView<T>() {
            @Override
            public void showRefreshing(final boolean active) {
                // Waits 1000 ms, longer than the 200 ms used by SwipeLoadUIHelper and
                // BaseLoadMoreFragment.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(active);
                    }
                }, 1000);
            }

            @Override
            public void showMsg(String message) {
                Toasts.show(message, context);
            }

            @Override
            public void showData(List<T> dataList, boolean hasMore) {
                // The adapter's data is replaced first, then the list's loading state is closed
                // with the same pageSize given at creation.
                adapter.setData(dataList);
                showComplete(recyclerView, pageSize, hasMore);
            }

            @Override
            public void showLoadError(Throwable error, boolean isLoadMore) {
                // The failed load ends the list's loading state, so load-more can fire again.
                recyclerView.refreshComplete(pageSize);
                // The error listener is attached only when a first page failed and a listener was
                // given. Nothing here removes it after a later success.
                if (!isLoadMore && errorListener != null) {
                    recyclerView.setOnNetWorkErrorListener(errorListener);
                }
            }
        };
    }
}
