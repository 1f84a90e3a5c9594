/*
 * Handles a failed poetry-list request for OneTypePresenterImpl. It logs the message when debug
 * logging is on, and for a first-page load only it shows the error page with the generic network
 * hint.
 */
package com.iflytek.printer.poetryworld.onetype.presenter;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.R;
import com.iflytek.xxjhttp.callback.IRequestError;

class ErrorCallback implements IRequestError {
    final OneTypePresenterImpl presenter;
    final boolean isLoadMore;

    ErrorCallback(OneTypePresenterImpl presenter, boolean isLoadMore) {
        this.presenter = presenter;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void onCallFail(String errorMessage) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("devtest", "requestPoetryList failed, errorMsg= " + errorMessage);
        }

        // A failed load-more keeps the list on screen and leaves pageIndex and hasMoreData
        // untouched. The next time the last row is bound, the same page is requested again.
        if (!isLoadMore) {
            presenter.view.showErrorPage(presenter.context.getResources().getString(R.string.str_common_network_error_hint));
        }
    }
}
