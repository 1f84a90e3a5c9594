/*
 * Reports a failure of the grade list requested after the types loaded. It reaches the view
 * through the parent TypesSuccessCallback's presenter.
 */
package com.iflytek.printer.poetryworld.main.presenter;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.R;
import com.iflytek.xxjhttp.callback.IRequestError;

class TypesListErrorCallback implements IRequestError {
    final TypesSuccessCallback parent;

    TypesListErrorCallback(TypesSuccessCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCallFail(String errorMsg) {
        // The types already fetched are not passed on, so the view only gets the retry hint.
        parent.presenter.view.retryLoad(parent.presenter.context.getResources().getString(R.string.str_common_network_error_hint));
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("poetrydebug", "requestPoetryInfoList onCallFail, errorMsg = " + errorMsg);
        }
    }
}
