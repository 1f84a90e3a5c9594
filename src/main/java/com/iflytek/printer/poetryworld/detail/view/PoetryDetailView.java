package com.iflytek.printer.poetryworld.detail.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.poetryworld.detail.presenter.PoetryDetailPresenter;
import com.iflytek.printer.poetryworld.detail.repository.PoetryDetailRepository;
import com.iflytek.xxjhttp.poetryworld.PoetryDetailResponse;

/**
 * 诗词详情页面view接口
 */
public interface PoetryDetailView extends BaseView<PoetryDetailPresenter,PoetryDetailRepository> {

    /**
     * 加载诗词详情成功
     * @param response 诗词详情响应
     */
    void showPoetryDetail(PoetryDetailResponse response);

    /**
     * 失败回调
     */
    void  showLoadError(String msg);

}
