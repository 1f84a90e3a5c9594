/*
 * Receives a successful search result for one question and caches it in the presenter under the
 * key fixed at construction. It then passes the result to the view and opens the print preview
 * with it.
 */
package com.iflytek.printer.camera.searchquestion.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.search.ResultBean;

class SearchResultCallback implements IRequestSuccess {
    final SearchQuestionPresenter presenter;
    final String cacheKey;

    SearchResultCallback(SearchQuestionPresenter presenter, String cacheKey) {
        this.presenter = presenter;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onCallSuccess(Object object) {
        handleResult((XXJNetResultBean<ResultBean.DataBean>) object);
    }

    public void handleResult(XXJNetResultBean<ResultBean.DataBean> resultBean) {
        if (LogUtils.isDebugEnabled()) {
            LogUtils.debug("SearchQuestionPresenter", "onClickPrintRequestCallback, onCallSuccess."
                    + " data = " + resultBean);
        }
        // The result is stored before any view call, and whatever value arrives is passed on as
        // is. If it is null, openPrintPreview in the activity takes its image-preview branch.
        presenter.resultCache.put(cacheKey, resultBean);
        presenter.view.updateResultBean(resultBean);
        presenter.view.openPrintPreview(resultBean);
    }
}
