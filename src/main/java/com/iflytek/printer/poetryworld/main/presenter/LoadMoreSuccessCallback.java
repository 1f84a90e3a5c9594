/*
 * Handles a successful load-more response by appending its rows to the view. Page bookkeeping is
 * left to the presenter, which has already advanced page before the request.
 */
package com.iflytek.printer.poetryworld.main.presenter;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.poetryworld.PoetryInfosListResponse;

class LoadMoreSuccessCallback implements IRequestSuccess {
    final PoetryListPresenterImpl presenter;

    LoadMoreSuccessCallback(PoetryListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallSuccess(Object arg0) {
        // The cast assumes this callback is only paired with a PoetryInfosListResponse request, as
        // loadMorePoetryInfo does.
        onLoadMoreLoaded((PoetryInfosListResponse) arg0);
    }

    public void onLoadMoreLoaded(PoetryInfosListResponse listResponse) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("poetrydebug", "loadMorePoetryInfo success, listResponse.size() = " + listResponse.data.returnValue.size());
        }
        // An empty page is dropped, so the view is not called and keeps its current rows.
        if (listResponse.data.returnValue.size() > 0) {
            presenter.view.appendPoetries(listResponse);
        }
    }
}
