/*
 * Success handler for the by-id request that clickAnalyze issues on a cache miss. The topicId is
 * captured at construction, so the response is stored under the id that was requested. The fetched
 * bean then becomes the view's current one, and the similar-question page opens with it.
 */
package com.iflytek.printer.camera.searchquestion.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.search.ResultBean;

class ClickAnalyzeSuccessCallback implements IRequestSuccess {
    final SearchQuestionPresenter presenter;
    final String topicId;

    ClickAnalyzeSuccessCallback(SearchQuestionPresenter presenter, String topicId) {
        this.presenter = presenter;
        this.topicId = topicId;
    }

    @Override
    public void onCallSuccess(Object result) {
        this.handleResult((XXJNetResultBean<ResultBean.DataBean>) result);
    }

    public void handleResult(XXJNetResultBean<ResultBean.DataBean> data) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("SearchQuestionPresenter", "mClickAnalyzeRequestCallback, onCallSuccess. data = " + data);
        }

        this.presenter.view.updateResultBean(data);
        // Once this entry is cached, a later clickAnalyze for the same question takes the
        // cache-hit path and sends no new request.
        this.presenter.resultCache.put(topicId, data);
        this.presenter.view.openSimilarQuestion(data);
    }
}
