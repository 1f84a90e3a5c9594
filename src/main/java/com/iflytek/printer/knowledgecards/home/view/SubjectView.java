package com.iflytek.printer.knowledgecards.home.view;

import com.iflytek.printer.knowledgecards.home.model.SubjectHolder;
import com.iflytek.printer.knowledgecards.home.presenter.CardPresenter;
import com.iflytek.printer.mvp.view.BaseView;

// ============================================================================
// BEGIN class com.iflytek.printer.knowledgecards.home.view.SubjectView
// ============================================================================
public interface SubjectView extends BaseView<CardPresenter, SubjectHolder> {
}
// ============================================================================
// END class com.iflytek.printer.knowledgecards.home.view.SubjectView
// ============================================================================
