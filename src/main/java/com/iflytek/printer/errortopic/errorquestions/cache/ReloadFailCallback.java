/*
 * Forwards the failure message of a wrong-question list reload, unchanged, to the wrapped error
 * callback; nothing happens when that callback is null.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.xxjhttp.callback.IRequestError;

/**
 * 错题列表刷新回调
 */
class ReloadFailCallback implements IRequestError {
    final ErrorQuestionProvider outerProvider;
    final IRequestError errorCallback;

    ReloadFailCallback(ErrorQuestionProvider outerProvider, IRequestError iRequestError) {
        this.outerProvider = outerProvider;
        this.errorCallback = iRequestError;
    }

    @Override
    public void onCallFail(String str) {
        // The provider's group cache is not touched here, so a previously stored list remains.
        if (this.errorCallback != null) {
            this.errorCallback.onCallFail(str);
        }
    }
}
