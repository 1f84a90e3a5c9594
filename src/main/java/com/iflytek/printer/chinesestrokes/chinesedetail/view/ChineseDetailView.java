/*
 * Declares the detail screen's view contract, tying the shared BaseView type to a
 * CharacterDetailContract presenter and a single RecommendCharacter as its data.
 */
package com.iflytek.printer.chinesestrokes.chinesedetail.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.chinesestrokes.chinesedetail.presenter.CharacterDetailContract;
import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;

public interface ChineseDetailView extends BaseView<CharacterDetailContract, RecommendCharacter> {


}
