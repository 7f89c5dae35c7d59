package com.tomtaw.model.base.response.base.trans;

import com.tomtaw.model.base.response.base.ApiPageListResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Unwraps a page answer to the items of the page. Failures are handled as in ApiDataErrorTrans.
 * It never emits null: a page without data or list emits a new empty (mutable) ArrayList.
 */
public class ApiPageListErrorTrans<T> implements Observable.Transformer<ApiPageListResult<T>, List<T>> {

    private final String errorMsg;

    public ApiPageListErrorTrans(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public Observable<List<T>> call(Observable<ApiPageListResult<T>> observable) {
        return observable
                .compose(new ApiDataErrorTrans<ApiPageListResult.PageData<T>>(errorMsg))
                .map(new Func1<ApiPageListResult.PageData<T>, List<T>>() {
                    @Override
                    public List<T> call(ApiPageListResult.PageData<T> page) {
                        if (page == null || page.getList() == null) {
                            return new ArrayList<>();
                        }
                        return page.getList();
                    }
                });
    }
}
