/*
 * Replaces whatever failure message the delete request reports with the fixed string "failure"
 * before passing it to the wrapped error callback.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.xxjhttp.callback.IRequestError;

/**
 * 删除失败回调
 */
class DeleteFailCallback implements IRequestError {
    final ErrorQuestionProvider outerProvider;
    final IRequestError errorCallback;

    DeleteFailCallback(ErrorQuestionProvider outerProvider, IRequestError iRequestError) {
        this.outerProvider = outerProvider;
        this.errorCallback = iRequestError;
    }

    @Override
    public void onCallFail(String str) {
        // A null wrapped callback makes the failure silent.
        if (this.errorCallback != null) {
            this.errorCallback.onCallFail("failure");
        }
    }
}
