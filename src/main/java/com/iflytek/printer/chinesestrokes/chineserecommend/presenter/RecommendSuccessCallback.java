/*
 * Receives a successful recommendation response, logs it and hands it to a RecommendSuccessTask
 * posted on the presenter's handler, where the view is updated.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.chinesestroke.RecommendResponse;

class RecommendSuccessCallback implements IRequestSuccess {

    final ChineseRecommendPresenter presenter;

    RecommendSuccessCallback(ChineseRecommendPresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onCallSuccess(Object response) {

        // The response arrives untyped; any object that is not a RecommendResponse fails here with
        // ClassCastException.
        handleResponse((RecommendResponse) response);
    }

    public void handleResponse(RecommendResponse response) {

        LogUtils.log("ChineseStrokeSequence", "request daily comment success " + response.toString());

        Runnable runnable = new RecommendSuccessTask(this, response);
        presenter.handler.post(runnable);
    }
}
