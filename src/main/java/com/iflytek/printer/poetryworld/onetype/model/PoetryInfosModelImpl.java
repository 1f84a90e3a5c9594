/*
 * Builds a paged poetry-list request from the search type, search word and page number, then sends
 * it through the shared HTTP service. The reply is handled by an XXJBaseSubscriber. The context
 * and CompositeDisposable arrive once at construction and are reused for every call, so all
 * requests from one instance share that CompositeDisposable.
 */
package com.iflytek.printer.poetryworld.onetype.model;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.printer.xxjservice.XXJBaseSubscriber;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.poetryworld.PoetryInfosListRequest;
import com.iflytek.xxjhttp.poetryworld.PoetryInfosListResponse;

public class PoetryInfosModelImpl implements PoetryInfosModel {
    private Context context;
    /**
     * Despite its name, this holds the CompositeDisposable passed in by the presenter, which gets
     * it from the activity; the activity disposes it in onDestroy.
     */
    private CompositeDisposable callback;

    public PoetryInfosModelImpl(Context context, CompositeDisposable callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void fetchPoetryInfos(XXJHttpCallback<PoetryInfosListResponse> callback, String searchType, String searchWord, int pageIndex) {
        // The subscriber gets both the per-call callback and the CompositeDisposable held since construction.
        XXJBaseSubscriber<PoetryInfosListResponse> subscriber = new XXJBaseSubscriber<>(context, callback, this.callback);
        PoetryInfosListRequest request = new PoetryInfosListRequest();
        request.setPage(pageIndex);
        request.setSearchType(searchType);
        request.setSearchWord(searchWord);
        // The page size is fixed at 10. SuccessCallback's has-more test multiplies the page index
        // by the same 10, so both numbers must change together.
        request.setSize(10);

        HttpHelper.getHttpService().getPoetryInfos(request).compose(new BaseSchedulerTransformer()).subscribe(subscriber);
    }
}
