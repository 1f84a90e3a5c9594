/*
 * Turns a request failure from the network layer into the app's Callback error path, logging the
 * message when debug logging is on.
 */
package com.iflytek.printer.user.account;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.xxjhttp.callback.IRequestError;

class ErrorCallback implements IRequestError {

    final AccountManagerImpl accountManager;
    final Callback callback;

    ErrorCallback(AccountManagerImpl accountManager, Callback callback) {
        this.accountManager = accountManager;
        this.callback = callback;
    }

    @Override
    public void onCallFail(String msg) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("AccountManagerImpl", "on call error msg " + msg);
        }
        // The code is always empty because IRequestError supplies only a message; callback is
        // called without a null check, so it must be non-null.
        this.callback.onError("", msg);
    }
}
