package com.iflytek.printer.poetryworld.main.presenter;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.xxjhttp.callback.IRequestError;

/**
 * A failed load-more is only logged. The view is not told, and page keeps its advanced value.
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
    }
}
