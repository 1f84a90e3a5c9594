/*
 * View contract of the question detail screen: besides the base view calls, the presenter reports
 * a change-question lookup either as a response with its topic id or as an error message.
 */
package com.iflytek.printer.errortopic.questiondetail.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;
import com.iflytek.printer.errortopic.questiondetail.presenter.QuestionDetailPresenter;
import com.iflytek.xxjhttp.wrongnote.GetQuestionListResponse;

public interface QuestionDetailView extends BaseView<QuestionDetailPresenter, QuestionDetail> {
    void showChangeQuestion(String topicId, GetQuestionListResponse getQuestionListResponse);
    void showChangeQuestionError(String errorMsg);
}
