/*
 * View contract for the tag manager screen, binding the base view to QuestionTagPresenter and to a
 * list of QuestionTag as its data.
 */
package com.iflytek.printer.errortopic.questiontagmanage.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.errortopic.questiontagmanage.model.QuestionTag;
import com.iflytek.printer.errortopic.questiontagmanage.presenter.QuestionTagPresenter;

import java.util.List;

public interface QuestionTagManagerView extends BaseView<QuestionTagPresenter, List<QuestionTag>> {
}
