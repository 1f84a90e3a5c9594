/*
 * Maps any failed add-question request to the fixed message "failure" before passing it to the
 * wrapped error callback.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.xxjhttp.callback.IRequestError;

/**
 * 增加错题失败回调
 */
class SubmitFailCallback implements IRequestError {
    final ErrorQuestionProvider outerProvider;
    final IRequestError errorCallback;

    SubmitFailCallback(ErrorQuestionProvider outerProvider, IRequestError iRequestError) {
        this.outerProvider = outerProvider;
        this.errorCallback = iRequestError;
    }

    @Override
    public void onCallFail(String str) {
        // A null callback drops the failure silently.
        if (this.errorCallback != null) {
            this.errorCallback.onCallFail("failure");
        }
    }
}
