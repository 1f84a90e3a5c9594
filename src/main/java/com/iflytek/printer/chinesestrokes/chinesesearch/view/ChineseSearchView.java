/*
 * Search screen's view contract: BaseView with a list of result strings as its data, plus
 * showRecommend for the single-character summary card.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;
import com.iflytek.printer.chinesestrokes.chinesesearch.presenter.SearchPresenter;

import java.util.List;

public interface ChineseSearchView extends BaseView<SearchPresenter, List<String>> {
    void showRecommend(RecommendCharacter recommendCharacter);
}
