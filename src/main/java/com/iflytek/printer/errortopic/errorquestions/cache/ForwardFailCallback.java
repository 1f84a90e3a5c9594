/*
 * Passes the request's failure message through unchanged to the wrapped error callback, or drops
 * it when that callback is null.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.xxjhttp.callback.IRequestError;

/**
 * 原样转发错误信息的失败回调
 */
class ForwardFailCallback implements IRequestError {
    final ErrorQuestionProvider outerProvider;
    final IRequestError errorCallback;

    ForwardFailCallback(ErrorQuestionProvider outerProvider, IRequestError iRequestError) {
        this.outerProvider = outerProvider;
        this.errorCallback = iRequestError;
    }

    @Override
    public void onCallFail(String str) {
        // Unlike the delete and submit failure callbacks, the original text reaches the caller.
        if (this.errorCallback != null) {
            this.errorCallback.onCallFail(str);
        }
    }
}
