package com.iflytek.ebg.aistudy.aiability.request;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the work on the one shared single thread, so calls into the local engine, which keeps
 * process-wide state, never overlap; results come back on the main thread.
 */
public class SingleSchedulerTransformer<T> implements ObservableTransformer<T, T> {
    @Override
    public ObservableSource<T> apply(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread());
    }
}
