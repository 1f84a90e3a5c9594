/*
 * Success handler for the by-id request that clickJoinErrorBook issues when the selected search
 * question has no cached detail. It stores the response under the topicId captured at
 * construction. It then makes the response the view's current bean and opens the join-error-book
 * page with it.
 */
package com.iflytek.printer.camera.searchquestion.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.search.ResultBean;

class JoinErrorBookSuccessCallback implements IRequestSuccess {
    final SearchQuestionPresenter presenter;
    final String topicId;

    JoinErrorBookSuccessCallback(SearchQuestionPresenter presenter, String topicId) {
        this.presenter = presenter;
        this.topicId = topicId;
    }

    @Override
    public void onCallSuccess(Object result) {
        this.handleResult((XXJNetResultBean<ResultBean.DataBean>) result);
    }

    public void handleResult(XXJNetResultBean<ResultBean.DataBean> data) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("SearchQuestionPresenter", "onClickJoinErrorBookRequest, onCallSuccess. data = " + data);
        }

        // Once cached, a repeat tap on the same question takes clickJoinErrorBook's cache-hit
        // branch, and no second request is sent.
        this.presenter.resultCache.put(topicId, data);
        this.presenter.view.updateResultBean(data);
        this.presenter.view.openJoinErrorBook(data);
    }
}
