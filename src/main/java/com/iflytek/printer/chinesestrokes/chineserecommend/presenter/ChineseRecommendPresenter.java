/*
 * Presenter for the recommendation list: it fetches the daily recommendation from the HTTP service
 * and reports progress to the attached view through RecommendState. Results come back through
 * RecommendSuccessCallback and RecommendErrorCallback, which post tasks to the presenter's handler
 * before touching the view. loadMore and refresh do nothing and hasMoreData returns false, so the
 * list has a single page.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.presenter;

import android.content.Context;

import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;
import com.iflytek.printer.chinesestrokes.chineserecommend.view.ChineseRecommendView;
import com.iflytek.printer.chinesestrokes.chineserecommend.view.RecommendState;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.printer.xxjservice.XXJBaseSubscriber;
import com.iflytek.xxjhttp.callback.IRequestError;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;

public class ChineseRecommendPresenter extends BasePresenter<RecommendCharacter, ChineseRecommendView> implements RecommendPresenterContract {


    /**
     * Passed to each subscriber this presenter creates; it is created in initHandler after the
     * base setup has run.
     */
    public io.reactivex.disposables.CompositeDisposable loadingHelper;

    @Override
    protected void initHandler() {

        super.initHandler();

        loadingHelper = new io.reactivex.disposables.CompositeDisposable();
    }



    public void requestRecommend() {

        // Switches the view to the loading state first. The view must already be attached, and it
        // must be a Context because the subscriber below receives it cast to one.
        view.showState(RecommendState.Requesting);
        LogUtils.log("ChineseStrokeSequence", "request daily commend");
        IRequestSuccess success = new RecommendSuccessCallback(this);
        IRequestError error = new RecommendErrorCallback(this);
        XXJHttpCallback callback = new XXJHttpCallback<>(success, error, null, null);
        XXJBaseSubscriber subscriber = new XXJBaseSubscriber<>((Context) view, callback, loadingHelper);

        HttpHelper.getHttpService().fetchStrokeDayRecommend().compose(new BaseSchedulerTransformer()).subscribe(subscriber);
    }

    public void loadMore() {

    }

    public void refresh() {

    }

    /**
     * Returning false makes RefreshListener mark the footer as having no more data on every
     * load-more.
     */
    public boolean hasMoreData() {
        return false;
    }


}
