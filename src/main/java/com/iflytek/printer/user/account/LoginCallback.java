/*
 * Routes a parsed AccountResponse reply. Code 000000 passes the data to the caller's callback.
 * Code 020002 first clears the manager's cache and then reports an error. Any other code, a null
 * reply or a transport failure goes through AccountManagerImpl.notifyError, with empty code and
 * message for the null case.
 */
package com.iflytek.printer.user.account;

import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.bean.AccountResponse;
import com.iflytek.printer.user.callback.JsonCallback;

import okhttp3.Response;

class LoginCallback extends JsonCallback<AccountResponse> {
    final AccountManagerImpl accountManager;
    final Callback callback;

    LoginCallback(AccountManagerImpl accountManager, Callback callback) {
        this.accountManager = accountManager;
        this.callback = callback;
    }

    @Override
    public void deliver(AccountResponse accountResponse, Response response) {
        if (accountResponse == null) {
            this.accountManager.notifyError("", "", this.callback);
            return;
        }
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("AccountManagerImpl", "msgLogin() | request onSuccess: code: " + accountResponse.code + " msg: " + accountResponse.desc);
        }
        if (TextUtils.equals(accountResponse.code, "000000")) {
            // callback may be null; the success result is then dropped.
            if (this.callback != null) {
                // data travels as a raw type, so the callback receives it unchecked.
                this.callback.onResult(accountResponse.data);
            }
        } else if (TextUtils.equals(accountResponse.code, "020002")) {
            // The cache is cleared before notifyError, so anything the error callback reads
            // afterwards sees the cleared state.
            this.accountManager.clearCache();
            this.accountManager.notifyError(accountResponse.code, accountResponse.desc, this.callback);
        } else {
            this.accountManager.notifyError(accountResponse.code, accountResponse.desc, this.callback);
        }
    }

    @Override
    public void onError(String code, String msg) {
        this.accountManager.notifyError(code, msg, this.callback);
    }
}
