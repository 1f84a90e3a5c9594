/*
 * Sends a poetry search request for one page through the shared HTTP service and routes the result
 * to the caller's callback. Each call wraps the callback and the AsyncLoader in a new
 * XXJBaseSubscriber. That ties every request to the loader the activity disposes in onDestroy.
 */
package com.iflytek.printer.poetryworld.searchpoetry.api;

import android.content.Context;

import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.printer.xxjservice.XXJBaseSubscriber;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.poetryworld.SearchRequest;
import com.iflytek.xxjhttp.poetryworld.SearchResponse;

import lib.rx.loader.AsyncLoader;

/**
 * Description: SearchPoetryApi的实现类
 **/
public class SearchPoetryApiImpl implements SearchPoetryApi {
    private Context context;
    private AsyncLoader repository;

    public SearchPoetryApiImpl(Context context, AsyncLoader repository) {
        super();
        this.repository = repository;
        this.context = context;
    }

    @Override
    public void searchPoetry(String keyword, XXJHttpCallback<SearchResponse> callback,
                             int page) {
        XXJBaseSubscriber xxjBaseSubscriber = new XXJBaseSubscriber(context, callback, repository);
        SearchRequest searchRequest = new SearchRequest();
        // The third argument is 10, and SearchResponseCallback treats any page shorter than 10 as
        // the last one, so changing only one of these numbers changes when loading more stops.
        searchRequest.setParams(keyword, page, 10);
        HttpHelper.getHttpService().searchPoemInfo(searchRequest).compose(new BaseSchedulerTransformer()).subscribe(xxjBaseSubscriber);
    }
}
