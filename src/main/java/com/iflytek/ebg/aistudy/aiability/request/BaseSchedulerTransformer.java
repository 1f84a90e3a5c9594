/*
 * Rx transformer that moves upstream work and disposal onto the io pool and delivers results on
 * the Android main thread.
 */
package com.iflytek.ebg.aistudy.aiability.request;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseSchedulerTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> observable) {
        // Because observeOn follows subscribeOn, the downstream ISuccess and IError callbacks run
        // on the main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io());
    }
}
