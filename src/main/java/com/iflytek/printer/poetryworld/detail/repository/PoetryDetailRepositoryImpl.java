/*
 * Issues the poem-detail HTTP request. It builds a request carrying the id, sends the service call
 * through BaseSchedulerTransformer and subscribes an XXJBaseSubscriber that wraps the presenter's
 * callback together with the caller's CompositeDisposable.
 */
package com.iflytek.printer.poetryworld.detail.repository;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.printer.xxjservice.XXJBaseSubscriber;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.poetryworld.PoetryDetailRequest;
import com.iflytek.xxjhttp.poetryworld.PoetryDetailResponse;

/**
 * 诗词详情仓库接口实现
 */
public class PoetryDetailRepositoryImpl implements PoetryDetailRepository {

    /**
     * The same CompositeDisposable the activity disposes in onDestroy.
     */
    private CompositeDisposable baseView;
    private Context context;

    public PoetryDetailRepositoryImpl(Context context, CompositeDisposable baseView){
        this.baseView = baseView;
        this.context = context;
    }

    @Override
    public void loadPoetryDetail(int poemId, XXJHttpCallback<PoetryDetailResponse> callback) {
        XXJBaseSubscriber<PoetryDetailResponse> subscriber = new XXJBaseSubscriber<>(
                context, callback, baseView);
        PoetryDetailRequest request = new PoetryDetailRequest();
        // The id is sent unchanged, including -1 when the activity's intent had no poem_id extra.
        request.poemId = poemId;
        HttpHelper.getHttpService().getPoemDetail(request)
                .compose(new BaseSchedulerTransformer())
                .subscribe(subscriber);
    }

}
