/*
 * Presenter that turns fresh searches and load-more requests into paged API calls. It keeps the
 * paging state, pageIndex and hasMoreData, which SearchResponseCallback updates on success and
 * SearchErrorCallback leaves untouched. The activity has to call attachView before results arrive,
 * because both callbacks write to the view field.
 */
package com.iflytek.printer.poetryworld.searchpoetry.presenter;

import android.content.Context;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.poetryworld.searchpoetry.api.SearchPoetryApi;
import com.iflytek.printer.poetryworld.searchpoetry.api.SearchPoetryApiImpl;
import com.iflytek.printer.poetryworld.searchpoetry.view.SearchPoetryView;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;
import com.iflytek.xxjhttp.poetryworld.SearchResponse;

import lib.rx.loader.AsyncLoader;

/**
 * Description: 诗词搜索的表现层类
 **/
public class SearchPoetryPresenterImpl extends BasePresenter<SearchPoetryApi, SearchPoetryView>
        implements SearchPoetryPresenter {
    public SearchPoetryApi api;
    /**
     * Page to request next. It is set to 1 on a fresh search and raised by one after each
     * successful response.
     */
    public int pageIndex;
    public boolean hasMoreData;
    public Context context;

    public SearchPoetryPresenterImpl(Context context, AsyncLoader loader) {
        this.context = context;
        api = new SearchPoetryApiImpl(context, loader);
    }

    /**
     * 请求搜索接口
     * @param keyword 搜索关键字
     * @param loadMore 是否为加载更多
     */
    @Override
    public void requestPoetryList(String keyword, boolean loadMore) {
        if (loadMore) {
            // Before any fresh search, hasMoreData is still false by default, so a load-more call
            // at that point returns without making a request.
            if (!hasMoreData) {
                if (HtmlLogger.isEnabled()) {
                    HtmlLogger.debug("devtest", "requestPoetryList, has no more, return");
                }
                return;
            }
            if (HtmlLogger.isEnabled()) {
                HtmlLogger.debug("devtest", "requestPoetryList, load more");
            }
        }else {
            // A fresh search restarts at page 1 and re-enables load-more, discarding the paging
            // state left over from the previous keyword.
            pageIndex = 1;
            hasMoreData = true;
        }

        XXJHttpCallback<SearchResponse> callback = new XXJHttpCallback<>(new
                SearchResponseCallback(this, loadMore), new SearchErrorCallback(this, loadMore),
                null, null);
        api.searchPoetry(keyword, callback, pageIndex);
    }

}
