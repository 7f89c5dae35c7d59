package com.ray.common.ui;

/**
 * A screen that can show a state instead of its list.
 */
public interface IEmptyView {

    /**
     * @param emptyType 1 no record, 2 loading, 3 network error, 4 request error
     */
    void showEmpty(short emptyType);

    void hideEmpty();
}
