package com.iflytek.printer.chinesestrokes.chinesedetail.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;

/**
 * Marker contract that adds nothing to Presenter.
 */
public interface CharacterDetailContract extends Presenter {

}
