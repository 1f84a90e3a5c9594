/*
 * Completes a successful tag save. The response is taken as a String request id, and the cached
 * question is updated with the grade, subject, status and reason codes captured when saveTags ran.
 * The attached screen then hides its loading state and closes.
 */
package com.iflytek.printer.errortopic.questiontagmanage.presenter;

import android.app.Activity;

import com.iflytek.printer.errortopic.errorquestions.cache.ErrorQuestionProvider;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;
import com.iflytek.printer.errortopic.questiontagmanage.view.QuestionTagManagerActivity;
import com.iflytek.xxjhttp.callback.IRequestSuccess;

class SaveSuccessCallback implements IRequestSuccess {
    final QuestionTagPresenterImpl presenter;
    final QuestionDetail detail;
    final String gradeCode;
    final String subjectCode;
    /**
     * Always -1 when built by saveTags.
     */
    final int status;
    /**
     * -1 means no reason was selected.
     */
    final int reasonCode;

    SaveSuccessCallback(QuestionTagPresenterImpl presenter, QuestionDetail detail, String gradeCode,
                        String subjectCode, int status, int reasonCode) {
        this.presenter = presenter;
        this.detail = detail;
        this.gradeCode = gradeCode;
        this.subjectCode = subjectCode;
        this.status = status;
        this.reasonCode = reasonCode;
    }

    @Override
    public void onCallSuccess(Object successObj) {
        // The success object must be a String, or this cast throws ClassCastException.
        String reqID = (String) successObj;
        onSaved(reqID);
    }

    public void onSaved(String reqID) {
        // The cache update runs even when no view is attached, so the saved tags reach the
        // provider regardless of the screen's state.
        ErrorQuestionProvider.getInstance().updateQuestion(detail, gradeCode, subjectCode, status, reasonCode);
        // The view must be a QuestionTagManagerActivity for the casts that hide loading and finish
        // the screen.
        if (presenter.view != null) {
            ((QuestionTagManagerActivity) presenter.view).hideLoading();
            ((Activity) presenter.view).finish();
        }
    }
}
