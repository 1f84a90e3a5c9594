/*
 * Presenter contract for the tag-editing screen, binding QuestionTag models to
 * QuestionTagManagerView through the shared Presenter type.
 */
package com.iflytek.printer.errortopic.questiontagmanage.presenter;

import com.iflytek.printer.errortopic.questiontagmanage.model.QuestionTag;
import com.iflytek.printer.errortopic.questiontagmanage.view.QuestionTagManagerView;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface QuestionTagPresenter extends Presenter<QuestionTag, QuestionTagManagerView> {}
