/*
 * Handles a fresh reload of the wrong-question list. The response becomes a new ErrorSummaryList
 * that replaces whatever groupCache held under cacheKey, and the same object goes to the success
 * callback. Unlike WrongListCallback, it keeps no earlier topics.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.printer.errortopic.errorquestions.cache.model.ErrorSummaryList;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.wrongnote.WrongListResponse;

/**
 * 错题列表重新请求回调
 */
class WrongListReloadCallback implements IRequestSuccess {
    final String cacheKey;
    final IRequestSuccess successCallback;
    final ErrorQuestionProvider outerProvider;

    WrongListReloadCallback(ErrorQuestionProvider outerProvider, String cacheKey, IRequestSuccess iRequestSuccess) {
        this.outerProvider = outerProvider;
        this.cacheKey = cacheKey;
        this.successCallback = iRequestSuccess;
    }

    @Override
    public void onCallSuccess(Object obj) {
        handleResponse((WrongListResponse) obj);
    }

    public void handleResponse(WrongListResponse response) {
        ErrorSummaryList errorSummaryList = new ErrorSummaryList(response);
        // Caching comes first, so the cache is updated even when the success callback is null.
        outerProvider.groupCache.put(this.cacheKey, errorSummaryList);
        if (this.successCallback != null) {
            this.successCallback.onCallSuccess(errorSummaryList);
        }
    }
}
