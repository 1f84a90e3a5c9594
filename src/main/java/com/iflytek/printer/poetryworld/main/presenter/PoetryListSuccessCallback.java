/*
 * Handles page 1 of an explicit search from loadPoetryList. It stores the server's total,
 * recomputes hasMore against the current page and hands the whole response to the view as a
 * refresh.
 */
package com.iflytek.printer.poetryworld.main.presenter;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.poetryworld.PoetryInfosListResponse;

class PoetryListSuccessCallback implements IRequestSuccess {
    final PoetryListPresenterImpl presenter;

    PoetryListSuccessCallback(PoetryListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallSuccess(Object arg0) {
        onPoetryListLoaded((PoetryInfosListResponse) arg0);
    }

    public void onPoetryListLoaded(PoetryInfosListResponse listResponse) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("poetrydebug", "requestPoetryList success, listResponse.size() = " + listResponse.data.returnValue.size());
        }

        // total feeds both the hasMore check below and the check in later loadMorePoetryInfo
        // calls.
        presenter.total = listResponse.data.totalNumber;
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("poetrydebug", "mTotalNum = " + presenter.total);
        }
        // page is 1 here, so with totalNumber 10 hasMore is false, and with 11 it is true.
        if (presenter.total > presenter.page * 10) {
            presenter.hasMore = true;
        } else {
            presenter.hasMore = false;
        }
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("poetrydebug", "mIsHasMoreData = " + presenter.hasMore);
        }

        // The view is refreshed even when returnValue is empty, unlike load-more, which skips
        // empty pages.
        presenter.view.onPoetryListRefreshed(listResponse);
    }

}
