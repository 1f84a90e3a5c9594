/*
 * View contract for the one-type poetry list: showPoetryList receives a loaded page, and
 * showErrorPage receives a message shown in place of the list.
 */
package com.iflytek.printer.poetryworld.onetype.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.poetryworld.onetype.model.PoetryInfosModel;
import com.iflytek.printer.poetryworld.onetype.presenter.OneTypePresenter;
import com.iflytek.xxjhttp.poetryworld.PoetryInfosListResponse;

public interface OneTypeView extends BaseView<OneTypePresenter, PoetryInfosModel> {
    void showPoetryList(PoetryInfosListResponse response);

    void showErrorPage(String message);
}
