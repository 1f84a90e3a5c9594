/*
 * Contract for the summary presenter, not a view. setCategory must be called before loadData,
 * refresh or reload, which load that category. isHasMore reports the last successful result's
 * hasMore.
 */
package com.iflytek.printer.errortopic.errorquestions.presenter;

import com.iflytek.printer.errortopic.errorquestions.data.ErrorQuestionSource;
import com.iflytek.printer.errortopic.errorquestions.view.ErrorQuestionBookView;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface ErrorSummaryView extends Presenter<ErrorQuestionSource, ErrorQuestionBookView> {

    void setCategory(ErrorQuestionSource category);
    void loadData();
    void refresh();
    void reload();

    boolean isHasMore();
    void modifyTag(QuestionDetail model, final int tag);
}
