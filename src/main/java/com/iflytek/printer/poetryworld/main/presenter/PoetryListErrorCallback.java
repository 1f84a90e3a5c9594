/*
 * Reports a failed first-page poetry search to the view as a retryable load, using the common
 * network-error text.
 */
package com.iflytek.printer.poetryworld.main.presenter;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.R;
import com.iflytek.xxjhttp.callback.IRequestError;

class PoetryListErrorCallback implements IRequestError {
    final PoetryListPresenterImpl presenter;

    PoetryListErrorCallback(PoetryListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String errorMsg) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("poetrydebug", "requestPoetryList failed, errorMsg= " + errorMsg);
        }
        // The raw errorMsg only goes to the log, and the user sees the fixed resource string.
        presenter.view.retryLoad(presenter.context.getResources().getString(R.string.str_common_network_error_hint));
    }
}
