/*
 * Handles a failed search request. It writes a debug log when logging is on, and for a fresh
 * search only it shows the network error page through the presenter's view.
 */
package com.iflytek.printer.poetryworld.searchpoetry.presenter;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.R;
import com.iflytek.xxjhttp.callback.IRequestError;

/**
 * 描述 请求失败回调函数
 **/
class SearchErrorCallback implements IRequestError {

    final SearchPoetryPresenterImpl presenter;
    final boolean isLoadMore;

    SearchErrorCallback(SearchPoetryPresenterImpl presenter, boolean isLoadMore) {
        this.presenter = presenter;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onCallFail(String errorMsg) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("devtest", "searchPoetryListByKeyword failed . errorMsg = " + errorMsg);
        }
        // A failed load-more shows nothing and leaves pageIndex and hasMoreData unchanged, so the
        // next load-more asks for the same page again.
        if (!isLoadMore) {
            presenter.view.showMessagePair(null, presenter.context.getResources().getString(R.string.str_common_network_error_hint));
        }
    }
}
