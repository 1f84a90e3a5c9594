/*
 * Collapses any failure of the subject list request into the fixed message "failure" for the
 * wrapped error callback, so the original text never reaches the caller.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.xxjhttp.callback.IRequestError;

/**
 * 学科列表请求失败回调
 */
class SubjectFailCallback implements IRequestError {
    final ErrorQuestionProvider outerProvider;
    final IRequestError errorCallback;

    SubjectFailCallback(ErrorQuestionProvider outerProvider, IRequestError iRequestError) {
        this.outerProvider = outerProvider;
        this.errorCallback = iRequestError;
    }

    @Override
    public void onCallFail(String str) {
        // A null wrapped callback leaves the failure unreported.
        if (this.errorCallback != null) {
            this.errorCallback.onCallFail("failure");
        }
    }
}
