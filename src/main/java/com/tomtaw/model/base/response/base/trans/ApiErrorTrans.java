package com.tomtaw.model.base.response.base.trans;

import com.tomtaw.model.base.response.base.ApiDataResult;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns a server answer whose data does not matter into true on success. Failures are handled as
 * in ApiDataErrorTrans.
 */
public class ApiErrorTrans implements Observable.Transformer<ApiDataResult<String>, Boolean> {

    private final String errorMsg;

    public ApiErrorTrans(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public Observable<Boolean> call(Observable<ApiDataResult<String>> observable) {
        return observable
                .compose(new ApiDataErrorTrans<String>(errorMsg))
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String data) {
                        return true;
                    }
                });
    }
}
