/*
 * Presenter contract for the one-type poetry list: requestPoetryList loads the first page of a
 * search, or the next page when its flag is true.
 */
package com.iflytek.printer.poetryworld.onetype.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.poetryworld.onetype.model.PoetryInfosModel;
import com.iflytek.printer.poetryworld.onetype.view.OneTypeView;

public interface OneTypePresenter extends Presenter<PoetryInfosModel, OneTypeView> {
    void requestPoetryList(String searchType, String searchWord, boolean loadMore);
}
