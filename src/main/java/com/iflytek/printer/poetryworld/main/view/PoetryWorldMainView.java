/*
 * Declares the callbacks the main poetry screen adds to BaseView: the first full load, a refreshed
 * or appended poem list, an error message and a retry request.
 */
package com.iflytek.printer.poetryworld.main.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.poetryworld.main.presenter.PoetryListPresenter;
import com.iflytek.xxjhttp.poetryworld.PoetryInfosListResponse;
import com.iflytek.xxjhttp.poetryworld.PoetryTypesResponse;

public interface PoetryWorldMainView extends BaseView<PoetryListPresenter, PoetryWorldMainView> {
    void onPoetryListRefreshed(PoetryInfosListResponse poetryList);

    void onDataLoaded(
            PoetryTypesResponse poetryTypesResponse, PoetryInfosListResponse poetryList);

    void appendPoetries(PoetryInfosListResponse poetryList);

    void showError(String error);

    void retryLoad(String type);
}
