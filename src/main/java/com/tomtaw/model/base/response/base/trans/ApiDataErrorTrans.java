package com.tomtaw.model.base.response.base.trans;

import com.tomtaw.model.base.response.HttpRespException;
import com.tomtaw.model.base.response.ResultCodeHelper;
import com.tomtaw.model.base.response.base.ApiDataResult;

import rx.Observable;
import rx.functions.Func1;

/**
 * Unwraps a server answer: code 0 emits its data (even null); any other code fails with a
 * HttpRespException carrying the server's code and msg. A missing answer or a transport error
 * (no connection, timeout, HTTP error) fails with HttpRespException(-1, errorMsg), or with the
 * error's own message when errorMsg is blank.
 */
public class ApiDataErrorTrans<T> implements Observable.Transformer<ApiDataResult<T>, T> {

    private final String errorMsg;

    public ApiDataErrorTrans(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public Observable<T> call(Observable<ApiDataResult<T>> observable) {
        return observable
                .onErrorResumeNext(new Func1<Throwable, Observable<ApiDataResult<T>>>() {
                    @Override
                    public Observable<ApiDataResult<T>> call(Throwable throwable) {
                        return Observable.error(toRespException(throwable));
                    }
                })
                .flatMap(new Func1<ApiDataResult<T>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ApiDataResult<T> result) {
                        if (result == null) {
                            return Observable.error(new HttpRespException(-1, errorMsg));
                        }
                        if (ResultCodeHelper.success(result)) {
                            return Observable.just(result.getData());
                        }
                        return Observable.error(new HttpRespException(result));
                    }
                });
    }

    /**
     * A HttpRespException from further up passes unchanged; anything else becomes code -1.
     */
    private HttpRespException toRespException(Throwable throwable) {
        if (throwable instanceof HttpRespException) {
            return (HttpRespException) throwable;
        }
        boolean blank = errorMsg == null || errorMsg.trim().isEmpty();
        HttpRespException exception = new HttpRespException(-1, blank ? throwable.getMessage() : errorMsg);
        exception.initCause(throwable);
        return exception;
    }
}
