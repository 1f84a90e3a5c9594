/*
 * Issues the two poetry-world network calls: one for the list of poetry types and one for a single
 * page of poetry search results. Each call wraps the caller's callback in an XXJBaseSubscriber
 * built from the context and the CompositeDisposable given at construction. It then passes the
 * service observable through BaseSchedulerTransformer and subscribes. Results reach the caller
 * only through that callback; no result is kept here.
 */
package com.iflytek.printer.poetryworld.main.model;

import android.content.Context;

import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.printer.xxjservice.XXJBaseSubscriber;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.poetryworld.PoetryInfosListRequest;
import com.iflytek.xxjhttp.poetryworld.PoetryInfosListResponse;
import com.iflytek.xxjhttp.poetryworld.PoetryTypesResponse;

import io.reactivex.disposables.CompositeDisposable;

public class PoetryHttpModel implements PoetryModel {
    private Context context;
    private CompositeDisposable view;
    private int page = 1;

    public PoetryHttpModel(Context context, CompositeDisposable view) {
        this.view = view;
        this.context = context;
    }

    public void requestPoetryTypes(XXJHttpCallback<PoetryTypesResponse> callback) {
        // A new subscriber is built per request, so concurrent calls never share one.
        XXJBaseSubscriber xxjBaseSubscriber = new XXJBaseSubscriber<>(context, callback, view);
        HttpHelper.getHttpService().getPoetryTypes().compose(new BaseSchedulerTransformer()).subscribe(xxjBaseSubscriber);
    }

    /**
     * page is whatever the presenter sends: 1 for a fresh list, or the incremented page for
     * load-more.
     */
    public void requestPoetryInfos(XXJHttpCallback<PoetryInfosListResponse> callback, String searchType, String searchWord, int page) {
        XXJBaseSubscriber xxjBaseSubscriber1 = new XXJBaseSubscriber<>(context, callback, view);
        // The presenter decides hasMore with the same 10 (total > page * 10), so changing this
        // size means changing those checks too.
        final int PAGE_SIZE = 10;
        PoetryInfosListRequest request = new PoetryInfosListRequest();
        request.setPage(page);
        request.setSearchType(searchType);
        request.setSearchWord(searchWord);
        request.setSize(PAGE_SIZE);
        HttpHelper.getHttpService().getPoetryInfos(request).compose(new BaseSchedulerTransformer()).subscribe(xxjBaseSubscriber1);
    }

}
