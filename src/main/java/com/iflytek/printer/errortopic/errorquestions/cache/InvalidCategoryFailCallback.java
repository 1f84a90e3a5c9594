/*
 * Reports any request failure to the wrapped error callback as one fixed message saying the
 * request failed with no valid category, discarding the original text.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.xxjhttp.callback.IRequestError;

/**
 * 无效分类回调
 */
class InvalidCategoryFailCallback implements IRequestError {
    final ErrorQuestionProvider outerProvider;
    final IRequestError errorCallback;

    InvalidCategoryFailCallback(ErrorQuestionProvider outerProvider, IRequestError iRequestError) {
        this.outerProvider = outerProvider;
        this.errorCallback = iRequestError;
    }

    @Override
    public void onCallFail(String str) {
        // Nothing is reported when the wrapped callback is null.
        if (this.errorCallback != null) {
            this.errorCallback.onCallFail("接口请求失败，无有效分类信息");
        }
    }
}
