/*
 * Relays Ceph upload results from CephFileUploader to the presenter held by
 * SearchQuestionModelImpl. Both outcomes call searchByKeyword, then log when debug logging is on.
 */
package com.iflytek.printer.camera.searchquestion.model;

import com.iflytek.cbg.aistudy.biz.ceph.CephFileUploader;
import com.iflytek.common.util.log.LogUtils;

class SearchQuestionUploadListener implements CephFileUploader.IUploadListener {
    final SearchQuestionModelImpl model;

    SearchQuestionUploadListener(SearchQuestionModelImpl model) {
        this.model = model;
    }

    @Override
    public void onUploadSuccess(String url) {
        // The uploaded url is passed straight to the presenter; the log is written only after
        // searchByKeyword returns.
        model.presenter.searchByKeyword(url);
        if (LogUtils.isDebug())
            LogUtils.debug("SearchQuestionModelImpl", "upload success ->" + url.toString().trim());
    }

    @Override
    public void onUploadFailed(String s) {
        // Passing null is how failure reaches searchByKeyword; the error text s goes only to the
        // log.
        model.presenter.searchByKeyword(null);
        if (LogUtils.isDebug())
            LogUtils.error("SearchQuestionModelImpl", "onUploadFailed error ,error = " + s);
    }
}
