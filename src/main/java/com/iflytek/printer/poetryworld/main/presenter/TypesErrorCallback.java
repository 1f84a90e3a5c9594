/*
 * Reports a failed poetry-types request to the view as an error, using the common network-error
 * text.
 */
package com.iflytek.printer.poetryworld.main.presenter;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.R;
import com.iflytek.xxjhttp.callback.IRequestError;

class TypesErrorCallback implements IRequestError {
    final PoetryListPresenterImpl presenter;

    TypesErrorCallback(PoetryListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String errorMsg) {
        // This uses showError rather than the retryLoad used by the list failures; the raw
        // errorMsg is only logged.
        presenter.view.showError(presenter.context.getResources().getString(R.string.str_common_network_error_hint));
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("poetrydebug", "mRequestPoetryTypesCallBack onCallFail, errorMsg = " + errorMsg);
        }
    }
}
