package com.iflytek.printer.knowledgecards.home.view;

import com.iflytek.printer.mvp.view.BaseView;

// ============================================================================
// BEGIN class com.iflytek.printer.knowledgecards.home.view.KnowledgeHomeView
// ============================================================================
public interface KnowledgeHomeView extends BaseView {

}
// ============================================================================
// END class com.iflytek.printer.knowledgecards.home.view.KnowledgeHomeView
// ============================================================================
