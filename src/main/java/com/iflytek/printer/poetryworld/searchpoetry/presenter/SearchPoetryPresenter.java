package com.iflytek.printer.poetryworld.searchpoetry.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.poetryworld.searchpoetry.api.SearchPoetryApi;
import com.iflytek.printer.poetryworld.searchpoetry.view.SearchPoetryView;

/**
 * Description: 搜索诗词表现层
 **/
public interface SearchPoetryPresenter extends Presenter<SearchPoetryApi, SearchPoetryView> {

    /**
     * 根据搜索关键字申请诗词列表数据
     * @param keyword 搜索关键字
     * @param loadMore 是否为加载更多
     */
    void requestPoetryList(String keyword, boolean loadMore);
}
