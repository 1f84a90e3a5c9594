/*
 * Success handler for showQuestionAt's by-id request. It hands the fetched detail to the view
 * through onResultLoaded with false as the second argument. It then caches the detail under the
 * topicId captured when the request was made.
 */
package com.iflytek.printer.camera.searchquestion.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.search.ResultBean;

class RequestByIdSuccessCallback implements IRequestSuccess {
    final SearchQuestionPresenter presenter;
    final String topicId;

    RequestByIdSuccessCallback(SearchQuestionPresenter presenter, String topicId) {
        this.presenter = presenter;
        this.topicId = topicId;
    }

    @Override
    public void onCallSuccess(Object result) {
        this.handleResult((XXJNetResultBean<ResultBean.DataBean>) result);
    }

    public void handleResult(XXJNetResultBean<ResultBean.DataBean> data) {
        if (LogUtils.isDebugEnabled())
            LogUtils.debug("SearchQuestionPresenter", "mRequestByIdCallback onCallSuccess, data = " + data);
        this.presenter.view.onResultLoaded(data, false);
        // With this entry in place, showing the same index again is served from resultCache and
        // sends no request.
        this.presenter.resultCache.put(topicId, data);
    }
}
