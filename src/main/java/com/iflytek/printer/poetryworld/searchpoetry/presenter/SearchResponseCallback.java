/*
 * Handles a successful search. It updates the presenter's paging state from the size of the
 * returned page, then passes the response to the view, marked as either fresh or load-more.
 */
package com.iflytek.printer.poetryworld.searchpoetry.presenter;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.poetryworld.PoetryPreviewModel;
import com.iflytek.xxjhttp.poetryworld.SearchResponse;

import java.util.List;

/**
 * 描述 请求成功回调函数
 **/
class SearchResponseCallback implements IRequestSuccess {

    final SearchPoetryPresenterImpl presenter;
    final boolean isLoadMore;

    SearchResponseCallback(SearchPoetryPresenterImpl presenter, boolean isLoadMore) {
        this.presenter = presenter;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onCallSuccess(Object result) {
        SearchResponse response = (SearchResponse) result;
        handleSearchResponse(response);
    }

    public void handleSearchResponse(SearchResponse response) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("devtest", "searchPoetryListByKeyword success. response = " + response);
        }
        List<PoetryPreviewModel> list = response.data.returnValue;
        // A page shorter than 10 is taken as the last one. For example, 10 items keep hasMoreData
        // true and 4 items set it false. A null list leaves it unchanged.
        if (list != null && list.size() < 10){
            presenter.hasMoreData = false;
        }
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("devtest", "mIsHasMoreData = " + presenter.hasMoreData);
        }
        // The page index advances on every success, even an empty one, so after page 1 the next
        // request is for page 2.
        presenter.pageIndex = presenter.pageIndex + 1;
        presenter.view.showSearchResult(response, isLoadMore);
    }
}
