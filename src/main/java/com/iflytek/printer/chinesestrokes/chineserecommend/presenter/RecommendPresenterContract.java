/*
 * Presenter contract for the recommendation screen, binding the generic Presenter to
 * RecommendCharacter data and ChineseRecommendView; it adds no methods.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.presenter;

import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;
import com.iflytek.printer.chinesestrokes.chineserecommend.view.ChineseRecommendView;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface RecommendPresenterContract extends Presenter<RecommendCharacter, ChineseRecommendView> {

}
