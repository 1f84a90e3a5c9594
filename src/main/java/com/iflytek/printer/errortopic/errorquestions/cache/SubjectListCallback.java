/*
 * Converts a subject review response into TopicSourceItem rows, one per subject, optionally
 * dropping subjects with no reviewed questions. A non-empty result is stored in the provider's
 * questionListCache under cacheKey and then passed to the success callback. An empty result is
 * reported through the error callback with the key "wrongtopic.nocontent", and nothing is cached.
 */
package com.iflytek.printer.errortopic.errorquestions.cache;

import com.iflytek.printer.errortopic.errorquestions.cache.model.TopicSourceItem;
import com.iflytek.xxjhttp.callback.IRequestError;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.wrongnote.SubjectEntity;
import com.iflytek.xxjhttp.wrongnote.SubjectReviewResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 学科列表回调
 */
class SubjectListCallback implements IRequestSuccess {
    final ErrorQuestionProvider outerProvider;
    /**
     * When true, subjects whose total review count is zero or less are left out.
     */
    final boolean skipEmpty;
    final String cacheKey;
    final IRequestSuccess successCallback;
    final IRequestError errorCallback;

    SubjectListCallback(ErrorQuestionProvider outerProvider, boolean skipEmpty, String cacheKey, IRequestSuccess iRequestSuccess, IRequestError iRequestError) {
        this.outerProvider = outerProvider;
        this.skipEmpty = skipEmpty;
        this.cacheKey = cacheKey;
        this.successCallback = iRequestSuccess;
        this.errorCallback = iRequestError;
    }

    @Override
    public void onCallSuccess(Object obj) {
        handleResponse((SubjectReviewResponse) obj);
    }

    public void handleResponse(SubjectReviewResponse subjectReviewResponse) {
        List<TopicSourceItem> items = new ArrayList();
        SubjectEntity model = null;
        for (int i = 0; i < subjectReviewResponse.getData().size(); i++) {
            model = subjectReviewResponse.getData().get(i);
            String subjectName = model.getSubjectName();
            String subjectCode = model.getSubjectCode();
            int unReviewCount = model.getUnReviewCount();
            int reviewCount = model.getTotalReviewCount();
            TopicSourceItem item = new TopicSourceItem();
            // The item's fields are reused: subtitle holds the subject name, name holds the
            // subject code, code holds the unreviewed count and type holds the total reviewed
            // count. A subject with 3 unreviewed and 5 reviewed gives code 3 and type 5.
            item.setSubtitle(subjectName);
            item.setName(subjectCode);
            item.setCode(unReviewCount);
            item.setType(reviewCount);

            // With skipEmpty set, a subject with 4 unreviewed but 0 reviewed questions is dropped
            // even though it has open questions.
            if (this.skipEmpty) {
                if (reviewCount > 0) {
                    items.add(item);
                }
            } else {
                items.add(item);
            }
        }

        // 过滤无学科信息
        if (items.size() > 0) {
            // Caching happens before the callback runs, so the callback already sees the stored
            // list.
            this.outerProvider.questionListCache.put(this.cacheKey, items);
            if (this.successCallback != null) {
                this.successCallback.onCallSuccess(items);
            }
        } else {
            // An empty list leaves any earlier entry under cacheKey as it was. This happens when
            // the response had no data or skipEmpty removed every subject.
            if (this.errorCallback != null) {
                this.errorCallback.onCallFail("wrongtopic.nocontent");
            }
        }
    }
}
