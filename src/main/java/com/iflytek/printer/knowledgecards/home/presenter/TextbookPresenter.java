/*
 * Presenter contract that pairs a HomeModel with a KnowledgeHomeView; KnowledgeHomeModel
 * implements it.
 */
package com.iflytek.printer.knowledgecards.home.presenter;

import com.iflytek.printer.knowledgecards.home.view.KnowledgeHomeView;
import com.iflytek.printer.knowledgecards.home.model.HomeModel;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface TextbookPresenter extends Presenter<HomeModel, KnowledgeHomeView> {
}
