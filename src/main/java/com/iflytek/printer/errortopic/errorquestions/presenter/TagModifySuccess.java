/*
 * Success callback for a tag change. After the server confirms, it sets the new color on the
 * question and redraws the summary list if a view is attached. The server's string result is not
 * used.
 */
package com.iflytek.printer.errortopic.errorquestions.presenter;

import com.iflytek.printer.errortopic.errorquestions.cache.model.ErrorQuestionDetail;
import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;
import com.iflytek.xxjhttp.callback.IRequestSuccess;

class TagModifySuccess implements IRequestSuccess {

    final ErrorSummaryPresenter presenter;
    final QuestionDetail question;
    /**
     * Holds the tag value passed to modifyTag, not a list position.
     */
    final int position;

    TagModifySuccess(ErrorSummaryPresenter presenter, QuestionDetail question, int position) {
        this.presenter = presenter;
        this.question = question;
        this.position = position;
    }

    @Override
    public void onCallSuccess(Object result) {
        handleModified((String) result);
    }

    public void handleModified(String result) {
        //更新数据
        ((ErrorQuestionDetail) question).setColorType(position);
        //刷新界面
        if(presenter.isViewAttached()) {
            presenter.view.showQuestions(presenter.questions, true, false);
        }
    }
}
