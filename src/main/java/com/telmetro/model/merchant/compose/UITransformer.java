package com.telmetro.model.merchant.compose;

import rx.Observable;

/**
 * Runs a chain for the UI: work on the io scheduler, results on the main thread
 * (the same as RxSchedulers.applyObservableAsync()).
 */
public class UITransformer<T> implements Observable.Transformer<T, T> {

    public UITransformer() {
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.compose(RxSchedulers.<T>applyObservableAsync());
    }
}
