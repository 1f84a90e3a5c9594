/*
 * View contract for the search page. Its showSearchResult method receives each successful response
 * along with whether it was a load-more page.
 */
package com.iflytek.printer.poetryworld.searchpoetry.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.poetryworld.searchpoetry.api.SearchPoetryApi;
import com.iflytek.printer.poetryworld.searchpoetry.presenter.SearchPoetryPresenter;
import com.iflytek.xxjhttp.poetryworld.SearchResponse;

/**
 * Description: 搜索诗词页面的View接口
 **/
public interface SearchPoetryView extends BaseView<SearchPoetryPresenter, SearchPoetryApi> {
    void showSearchResult(SearchResponse response, boolean isLoadMore);
}
