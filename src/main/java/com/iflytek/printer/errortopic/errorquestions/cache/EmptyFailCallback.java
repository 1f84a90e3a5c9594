/*
 * Error callback that swallows every failure: the message is discarded and nothing is forwarded
 * anywhere.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.xxjhttp.callback.IRequestError;

/**
 * 空回调
 */
class EmptyFailCallback implements IRequestError {
    final ErrorQuestionProvider outerProvider;

    EmptyFailCallback(ErrorQuestionProvider outerProvider) {
        this.outerProvider = outerProvider;
    }

    @Override
    public void onCallFail(String str) {
    }
}
