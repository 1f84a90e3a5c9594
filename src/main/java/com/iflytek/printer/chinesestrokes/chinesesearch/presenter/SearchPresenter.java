/*
 * Binds Presenter to the search screen's types, RecommendCharacter data and ChineseSearchView, and
 * declares no members of its own.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.presenter;

import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;
import com.iflytek.printer.chinesestrokes.chinesesearch.view.ChineseSearchView;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface SearchPresenter extends Presenter<RecommendCharacter, ChineseSearchView> {
}
