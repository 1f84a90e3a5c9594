/*
 * Builds an ErrorSummaryList from a wrong-question list response and joins it after a previously
 * loaded list when one is given. It stores the result in the provider's groupCache under cacheKey
 * and passes it to the success callback.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.printer.errortopic.errorquestions.cache.model.ErrorSummaryList;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.wrongnote.WrongListResponse;

class WrongListCallback implements IRequestSuccess {
    final ErrorQuestionProvider outerProvider;
    /**
     * The list loaded so far; null means nothing is prepended.
     */
    final ErrorSummaryList questionList;
    final String cacheKey;
    final IRequestSuccess successCallback;

    WrongListCallback(ErrorQuestionProvider outerProvider, ErrorSummaryList summaryList, String cacheKey, IRequestSuccess iRequestSuccess) {
        this.outerProvider = outerProvider;
        this.questionList = summaryList;
        this.cacheKey = cacheKey;
        this.successCallback = iRequestSuccess;
    }

    @Override
    public void onCallSuccess(Object obj) {
        handleResponse((WrongListResponse) obj);
    }

    public void handleResponse(WrongListResponse wrongListResponse) {
        ErrorSummaryList summaryList = new ErrorSummaryList(wrongListResponse);

        // 把之前的错题列表拼接到前面
        if (this.questionList != null) {
            // Inserting at index 0 keeps the older topics first: with 20 earlier topics and 10 new
            // ones, the combined list has 30, with the new ones at positions 20 to 29.
            summaryList.getTopics().addAll(0, this.questionList.getTopics());
        }

        // The cache gets the merged list, replacing any earlier entry for the key, before the
        // callback fires.
        outerProvider.groupCache.put(this.cacheKey, summaryList);
        if (this.successCallback != null) {
            this.successCallback.onCallSuccess(summaryList);
        }
    }
}
