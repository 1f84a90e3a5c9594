/*
 * Presenter contract that pairs a SubjectHolder model with a SubjectView; KnowledgeHomePresenter
 * implements it.
 */
package com.iflytek.printer.knowledgecards.home.presenter;

import com.iflytek.printer.knowledgecards.home.view.SubjectView;
import com.iflytek.printer.knowledgecards.home.model.SubjectHolder;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface CardPresenter extends Presenter<SubjectHolder, SubjectView> {
}
