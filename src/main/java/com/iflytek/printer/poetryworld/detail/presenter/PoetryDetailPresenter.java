package com.iflytek.printer.poetryworld.detail.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.poetryworld.detail.repository.PoetryDetailRepository;
import com.iflytek.printer.poetryworld.detail.view.PoetryDetailView;

/**
 * 诗词详情presenter接口
 */
public interface PoetryDetailPresenter extends Presenter<PoetryDetailRepository,PoetryDetailView> {

    /**
     * 加载诗词详情
     * @param poemId 诗词id
     */
    void loadPoetryDetail(int poemId);
}
