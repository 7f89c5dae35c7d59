/*
 * Connects a SwipeRefreshLayout and an EmptyView to the ILoadProgressView and IEmptyView callbacks
 * without a base class. initUI styles the refresh layout and forwards pull-downs to a LoadAction.
 * generateLoadView returns a progress view that toggles the spinner, shows toasts and hands data
 * and errors to a LoadComplete callback. generateEmptyView maps empty-state codes onto the
 * EmptyView, and its error states retry through a LoadAction, so passing the same action to both
 * methods gives pull-down and retry taps one load path.
 */
package com.ray.common.ui.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.ray.common.ui.IEmptyView;
import com.ray.common.ui.ILoadProgressView;
import com.ray.common.ui.R;
import com.ray.common.util.Toasts;
import com.ray.empty_view.EmptyView;

import java.util.List;

/**
 * 下拉刷新视图帮助类.
 *
 */

public class SwipeLoadUIHelper {

    /**
     * Either argument may be null: a null layout skips everything, and a null action keeps the
     * colours but sets no refresh listener.
     */
    public static void initUI(SwipeRefreshLayout layout, final LoadAction action){

        if(layout != null){
            layout.setColorSchemeResources(R.color.comui_swipe_refresh_color1, R.color.comui_swipe_refresh_color2, R.color.comui_swipe_refresh_color3, R.color.comui_swipe_refresh_color4);

            if(action != null) {
                layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        action.pullLoad();
                    }
                });
            }
        }
    }

    /**
     * Receives the two data results; the generated progress view passes them on unchanged and does
     * not act on them itself.
     */
    public interface LoadComplete<T>{
        void showData(List<T> dataList, boolean hasMore);

        void showLoadError(Throwable error, boolean isLoadMore);
    }

    /**
     * The reload entry point, called on pull-down and on retry taps in the error views.
     */
    public interface LoadAction{
        void pullLoad();
    }

    /**
     * refreshLayout must be non-null since its context is read right away; a null callBack makes
     * showData and showLoadError do nothing.
     */
    public static <T> ILoadProgressView<T> generateLoadView(@NonNull final
                                                                        SwipeRefreshLayout
                                                                    refreshLayout,
                                                            final LoadComplete<T> callBack) {
        final Context context = refreshLayout.getContext();
        return new ILoadProgressView<T>() {
            @Override
            public void showRefreshing(final boolean active) {
                // The spinner change runs after 200 ms, using the value of active captured at call
                // time.
                refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(active);
                    }
                }, 200);
            }

            @Override
            public void showMsg(String message) {
                Toasts.show(message, context);
            }

            @Override
            public void showData(List<T> dataList, boolean hasMore) {
                if(callBack != null){
                    callBack.showData(dataList, hasMore);
                }
            }

            @Override
            public void showLoadError(Throwable error, boolean isLoadMore) {
                if(callBack != null){
                    callBack.showLoadError(error, isLoadMore);
                }
            }
        };
    }


    /**
     * A positive emptyNodataIconRes replaces the default no-record view for code 1 with an icon
     * view; 0 or less keeps the default. A null action leaves the retry taps without effect.
     */
    public static IEmptyView generateEmptyView(@NonNull final EmptyView emptyView,
                                               final LoadAction action, final int emptyNodataIconRes) {
        return new IEmptyView() {
            @Override
            public void showEmpty(short emptyType) {
                // 1: 无数据, 2: 加载中, 3: 网络错误, 4: 请求错误
                switch (emptyType){
                    case 1:
                        // For example, 0 goes to showNoRecord, while a positive resource id is
                        // passed to showEmpty.
                        if(emptyNodataIconRes > 0) {
                            emptyView.showEmpty(emptyNodataIconRes);
                        }else {
                            emptyView.showNoRecord();
                        }
                        break;
                    case 2:
                        emptyView.showLoading();
                        break;
                    case 3:
                        emptyView.showNetworkError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(action != null){
                                    action.pullLoad();
                                }
                            }
                        });
                        break;
                    case 4:
                        emptyView.showRequestError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(action != null){
                                    action.pullLoad();
                                }
                            }
                        });
                        break;
                    // Codes outside 1 to 4 show the default no-record view and ignore
                    // emptyNodataIconRes.
                    default:
                        emptyView.showNoRecord();
                        break;
                }
            }

            @Override
            public void hideEmpty() {
                // Relies on the non-null emptyView given to generateEmptyView.
                emptyView.hideAbove();
            }
        };
    }
}
