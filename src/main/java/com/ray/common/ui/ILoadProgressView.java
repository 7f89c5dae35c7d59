package com.ray.common.ui;

import java.util.List;

/**
 * A screen that shows paged data: refresh indicator, messages, the data and load errors.
 */
public interface ILoadProgressView<T> {

    void showRefreshing(boolean active);

    void showMsg(String message);

    /**
     * @param dataList every item loaded so far
     * @param hasMore  whether another page can be loaded
     */
    void showData(List<T> dataList, boolean hasMore);

    void showLoadError(Throwable error, boolean isLoadMore);
}
