/*
 * View contract whose data is a list of question sources, paired with ErrorQuestionBookPresenter,
 * adding only a page state to the base view methods.
 */
package com.iflytek.printer.errortopic.errorquestions.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.errortopic.errorquestions.data.ErrorQuestionSource;
import com.iflytek.printer.errortopic.errorquestions.presenter.ErrorQuestionBookPresenter;

import java.util.List;

public interface ErrorQuestionTagView extends BaseView<ErrorQuestionBookPresenter, List<ErrorQuestionSource>> {

  void showState(PageState state);
}
