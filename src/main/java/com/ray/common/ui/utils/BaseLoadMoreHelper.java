package com.ray.common.ui.utils;

import com.ray.common.ui.IEmptyView;
import com.ray.common.ui.ILoadProgressView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pages a list: loadData loads page 1 again, loadDataMore the next page. Requests run on the io
 * scheduler and results reach the view on the main thread, always as the whole list so far.
 */
public abstract class BaseLoadMoreHelper<T> {

    /**
     * Items asked for per page; a shorter page means there is no more data.
     */
    private static final int PAGE_SIZE = 10;

    private final ILoadProgressView<T> view;
    private final IEmptyView emptyView;
    private final List<T> dataList = new ArrayList<>();
    private int pageNum = 1;
    private boolean hasMore = true;
    private boolean loading;
    private Subscription subscription;

    public BaseLoadMoreHelper(ILoadProgressView<T> view, IEmptyView emptyView) {
        this.view = view;
        this.emptyView = emptyView;
    }

    /**
     * Source of one page; pageNum starts at 1.
     */
    protected abstract Observable<? extends Collection<T>> load(int pageNum, int pageSize);

    /**
     * Loads the first page again (start or refresh).
     */
    public void loadData() {
        request(1);
    }

    /**
     * Loads the next page, unless a load is running or there is no more data.
     */
    public void loadDataMore() {
        if (loading || !hasMore) {
            return;
        }
        request(pageNum + 1);
    }

    private void request(final int page) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        loading = true;
        final boolean isMore = page > 1;
        if (!isMore) {
            view.showRefreshing(true);
            if (dataList.isEmpty()) {
                emptyView.showEmpty((short) 2);
            }
        }
        subscription = load(page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Collection<T>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading = false;
                        if (!isMore) {
                            view.showRefreshing(false);
                        }
                        view.showMsg(e.getMessage());
                        if (dataList.isEmpty()) {
                            emptyView.showEmpty(e instanceof IOException ? (short) 3 : (short) 4);
                        }
                        view.showLoadError(e, isMore);
                        if (isMore) {
                            // Takes the list out of its loading state; scrolling to the end
                            // tries the page again.
                            view.showData(dataList, hasMore);
                        }
                    }

                    @Override
                    public void onNext(Collection<T> result) {
                        loading = false;
                        if (!isMore) {
                            view.showRefreshing(false);
                            dataList.clear();
                        }
                        if (result != null) {
                            dataList.addAll(result);
                        }
                        pageNum = page;
                        hasMore = result != null && result.size() >= PAGE_SIZE;
                        view.showData(dataList, hasMore);
                        if (dataList.isEmpty()) {
                            emptyView.showEmpty((short) 1);
                        } else {
                            emptyView.hideEmpty();
                        }
                    }
                });
    }
}
