/*
 * Success callback for the book's question-list request. It replaces the presenter's question list
 * with the result, even when no view is attached, so the list stays current. Only when a view is
 * attached does it hand the list to the view and switch to the content state.
 */
package com.iflytek.printer.errortopic.errorquestions.presenter;

import com.iflytek.printer.errortopic.errorquestions.cache.model.TopicSourceItem;
import com.iflytek.printer.errortopic.errorquestions.view.PageState;
import com.iflytek.xxjhttp.callback.IRequestSuccess;

import java.util.List;

class BookLoadSuccess implements IRequestSuccess {

    final ErrorQuestionBookPresenter presenter;

    BookLoadSuccess(ErrorQuestionBookPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallSuccess(Object result) {
        // The result is cast unchecked to a list of TopicSourceItem; a result that is not a List
        // fails here.
        handleQuestions((List<TopicSourceItem>)result);
    }

    public void handleQuestions(List<TopicSourceItem> questionList) {
        // Clears and refills the presenter's existing list instead of replacing it, so the list
        // object the view receives is the presenter's own.
        presenter.questions.clear();
        presenter.questions.addAll(questionList);
        if(presenter.isViewAttached()) {
            presenter.view.showData(presenter.questions);
            presenter.view.showState(PageState.Show_Content);
        }
    }
}
