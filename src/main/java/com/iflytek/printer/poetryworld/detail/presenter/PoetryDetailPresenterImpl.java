/*
 * Connects the detail screen to its repository: loadPoetryDetail forwards the poem id together
 * with one callback object whose success and error halves reach back into this presenter's view
 * and context. Both halves hold a reference to this presenter rather than copies of its fields.
 * The callback field initializer runs before the constructor body, so the callback exists once
 * construction ends.
 */
package com.iflytek.printer.poetryworld.detail.presenter;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.poetryworld.detail.repository.PoetryDetailRepository;
import com.iflytek.printer.poetryworld.detail.repository.PoetryDetailRepositoryImpl;
import com.iflytek.printer.poetryworld.detail.view.PoetryDetailView;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.poetryworld.PoetryDetailResponse;

/**
 * 诗词详情presenter实现层
 */
public class PoetryDetailPresenterImpl extends BasePresenter<PoetryDetailRepository,PoetryDetailView>
        implements PoetryDetailPresenter{

    /**
     * Read by PoetryDetailErrorCallback to look up its message string.
     */
    public Context context;
    public PoetryDetailRepository repository;

    /**
     * The CompositeDisposable instance goes straight to the repository. The presenter keeps only the context,
     * which the error callback reads for its message text.
     */
    public PoetryDetailPresenterImpl(Context context, CompositeDisposable baseView) {
        this.context = context;
        repository = new PoetryDetailRepositoryImpl(context,baseView);
    }

    @Override
    public void loadPoetryDetail(int poemId) {
        // The same callback instance is reused for every load, including retries from the error
        // page.
        repository.loadPoetryDetail(poemId,callback);
    }

    /**
     * 请求回调
     */
    XXJHttpCallback<PoetryDetailResponse> callback = new XXJHttpCallback<>(new PoetryDetailSuccessCallback(this)
            , new PoetryDetailErrorCallback(this),null,null);

}
