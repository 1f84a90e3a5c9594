/*
 * Handles the reply to a same-question lookup for one question key. A null reply shows the
 * no-change-question toast through the presenter's view and stops. Any other reply goes, with the
 * key fixed when the callback was built, to the view's change-question screen.
 */
package com.iflytek.printer.camera.searchquestion.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.R;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.wrongnote.GetQuestionListResponse;

class SameQuestionCallback implements IRequestSuccess {
    final SearchQuestionPresenter presenter;
    final String cacheKey;

    SameQuestionCallback(SearchQuestionPresenter presenter, String cacheKey) {
        this.presenter = presenter;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onCallSuccess(Object object) {
        // The cast expects a GetQuestionListResponse; any other type throws ClassCastException
        // before handling starts.
        handleResponse((GetQuestionListResponse) object);
    }

    public void handleResponse(GetQuestionListResponse response) {
        if (null == response) {
            presenter.view.showToast(presenter.context.getResources().getString
                    (R.string.no_change_question));
            if (LogUtils.isDebugEnabled()) {
                LogUtils.error("SearchQuestionPresenter", "mSameQuestionCallback onCallSuccess, " +
                        "response == null, return");
            }
            return;
        }
        // A non-null reply can still hold an empty list. openChangeQuestion in the activity checks
        // for that and shows the same toast.
        presenter.view.openChangeQuestion(cacheKey, response);
        if (LogUtils.isDebugEnabled()) {
            LogUtils.error("SearchQuestionPresenter", "mSameQuestionCallback onCallSuccess");
        }
    }
}
