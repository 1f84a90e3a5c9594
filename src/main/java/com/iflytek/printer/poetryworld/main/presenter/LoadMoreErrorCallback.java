package com.iflytek.printer.poetryworld.main.presenter;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.xxjhttp.callback.IRequestError;

/**
 * A failed load-more is logged and page steps back, so the next load-more asks for the same page
 * again. The view is not told and keeps the rows it shows.
 */
class LoadMoreErrorCallback implements IRequestError {
    final PoetryListPresenterImpl presenter;

    LoadMoreErrorCallback(PoetryListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String errorMsg) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("poetrydebug", "loadMorePoetryInfo failed, errorMsg= " + errorMsg);
        }
        presenter.page--;
    }
}
