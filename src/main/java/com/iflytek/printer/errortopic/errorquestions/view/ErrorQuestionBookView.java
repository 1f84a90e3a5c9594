/*
 * View contract for one book's page, adding a page state and a paged question list to the base
 * view methods.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.errortopic.errorquestions.data.ErrorQuestionSource;
import com.iflytek.printer.errortopic.errorquestions.presenter.ErrorSummaryPresenter;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;

import java.util.List;

public interface ErrorQuestionBookView extends BaseView<ErrorSummaryPresenter, ErrorQuestionSource> {
    void showState(PageState state);

    /**
     * The fragment treats the second flag as whether more pages exist and the third as whether
     * this was a load-more.
     */
    void showQuestions(List<QuestionDetail> questions, boolean loadComplete, boolean append);
}
