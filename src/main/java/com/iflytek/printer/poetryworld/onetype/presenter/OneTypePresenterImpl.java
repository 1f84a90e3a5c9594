/*
 * Keeps the paging state for one poetry-list search and asks the model for pages. It resets to
 * page 1 for a fresh load and refuses load-more once no data remains. SuccessCallback and
 * ErrorCallback read and write the public fields here directly, so pageIndex, totalNum and
 * hasMoreData are shared with them.
 */
package com.iflytek.printer.poetryworld.onetype.presenter;

import android.content.Context;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.poetryworld.onetype.model.PoetryInfosModel;
import com.iflytek.printer.poetryworld.onetype.model.PoetryInfosModelImpl;
import com.iflytek.printer.poetryworld.onetype.view.OneTypeView;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;

import io.reactivex.disposables.CompositeDisposable;

public class OneTypePresenterImpl extends BasePresenter<PoetryInfosModel, OneTypeView> implements OneTypePresenter {
    public PoetryInfosModel model;
    public Context context;
    /**
     * Starts false, so a load-more before the first successful reply returns at once.
     */
    public boolean hasMoreData;
    public int pageIndex;
    public int totalNum;

    public OneTypePresenterImpl(Context context, CompositeDisposable loader) {
        this.context = context;
        this.model = new PoetryInfosModelImpl(context, loader);
    }

    @Override
    public void requestPoetryList(String type, String searchWord, boolean hasMore) {
        if (hasMore) {
            if (!this.hasMoreData) {
                if (HtmlLogger.isEnabled()) {
                    HtmlLogger.debug("devtest", "requestPoetryList, has no more, return");
                }
                return;
            }
            if (HtmlLogger.isEnabled()) {
                HtmlLogger.debug("devtest", "requestPoetryList, load more");
            }
        } else {
            // A fresh load restarts at page 1; hasMoreData stays as it is until SuccessCallback
            // recomputes it.
            this.pageIndex = 1;
            this.totalNum = 0;
        }
        this.model.fetchPoetryInfos(
                new XXJHttpCallback<>(new SuccessCallback(this), new ErrorCallback(this, hasMore), null, null), type, searchWord, this.pageIndex);
    }
}
