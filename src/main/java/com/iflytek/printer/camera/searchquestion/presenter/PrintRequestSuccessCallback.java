/*
 * Success handler for the by-id request that clickPrint issues when the chosen search question has
 * no cached detail. The topicId is fixed at construction, so the response is cached under the id
 * that was asked for. The view then takes the bean as its current one and opens the print preview.
 */
package com.iflytek.printer.camera.searchquestion.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.search.ResultBean;

class PrintRequestSuccessCallback implements IRequestSuccess {
    final SearchQuestionPresenter presenter;
    final String topicId;

    PrintRequestSuccessCallback(SearchQuestionPresenter presenter, String topicId) {
        this.presenter = presenter;
        this.topicId = topicId;
    }

    @Override
    public void onCallSuccess(Object result) {
        this.handleResult((XXJNetResultBean<ResultBean.DataBean>) result);
    }

    public void handleResult(XXJNetResultBean<ResultBean.DataBean> data) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("SearchQuestionPresenter", "onClickPrintRequestCallback, onCallSuccess. data = " + data);
        }
        // With this entry present, later clickPrint, clickAnswer, clickAnalyze or showQuestionAt
        // calls for this topic find it in resultCache and skip the network.
        this.presenter.resultCache.put(topicId, data);
        this.presenter.view.updateResultBean(data);
        this.presenter.view.openPrintPreview(data);
    }
}
