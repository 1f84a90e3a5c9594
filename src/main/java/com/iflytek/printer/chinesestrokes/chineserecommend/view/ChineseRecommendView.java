/*
 * View contract for the recommendation list: BaseView typed for a list of RecommendCharacter, plus
 * showState for switching between the four RecommendState screens.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;
import com.iflytek.printer.chinesestrokes.chineserecommend.presenter.RecommendPresenterContract;

import java.util.List;

public interface ChineseRecommendView extends BaseView<RecommendPresenterContract, List<RecommendCharacter>> {

    void showState(RecommendState state);
}
