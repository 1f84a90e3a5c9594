/*
 * Receives a failed recommendation request, logs the error text and posts a RecommendErrorTask, so
 * that the view change runs on the presenter's handler.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestError;

class RecommendErrorCallback implements IRequestError {

    final ChineseRecommendPresenter presenter;

    RecommendErrorCallback(ChineseRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String errorInfo) {

        LogUtils.log("ChineseStrokeSequence", "request daily commend fail " + errorInfo);
        RecommendErrorTask runnable = new RecommendErrorTask(this);
        // The handler is inherited from BasePresenter, since this presenter declares none.
        presenter.handler.post(runnable);

    }
}
