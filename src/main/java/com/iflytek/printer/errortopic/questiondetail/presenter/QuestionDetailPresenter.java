/*
 * Contract for the question detail presenter: setQuestion supplies the question, after which it
 * can be saved, previewed for printing, or used to fetch similar questions for a given text.
 */
package com.iflytek.printer.errortopic.questiondetail.presenter;

import com.iflytek.printer.errortopic.questiondetail.model.QuestionDetail;
import com.iflytek.printer.errortopic.questiondetail.view.QuestionDetailView;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface QuestionDetailPresenter extends Presenter<QuestionDetail, QuestionDetailView> {
  void setQuestion(QuestionDetail question);

  void loadSameQuestion(String text);

  void save(boolean fromFab);

  void preview();
}
