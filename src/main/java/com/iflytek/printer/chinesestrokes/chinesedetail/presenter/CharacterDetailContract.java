/*
 * Presenter contract for the character detail screen, binding RecommendCharacter data to
 * ChineseDetailView; it declares no methods of its own.
 */
package com.iflytek.printer.chinesestrokes.chinesedetail.presenter;

import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;
import com.iflytek.printer.chinesestrokes.chinesedetail.view.ChineseDetailView;
import com.iflytek.printer.mvp.presenter.Presenter;

public interface CharacterDetailContract extends Presenter<RecommendCharacter, ChineseDetailView> {

}
