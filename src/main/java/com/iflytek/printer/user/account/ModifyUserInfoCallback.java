/*
 * Handles the reply to a profile update request. Code 000000 hands the response data to the
 * callback. Any other code, a null reply or a transport failure is reported through
 * AccountManagerImpl.notifyError. Successes and failures are both written to the debug log with
 * their code and message.
 */
package com.iflytek.printer.user.account;

import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.bean.AccountResponse;
import com.iflytek.printer.user.callback.JsonCallback;

import okhttp3.Response;

/**
 * Handles the profile update reply. The data type is left raw, so accountResponse.data reaches the
 * callback unchecked.
 */
class ModifyUserInfoCallback extends JsonCallback<AccountResponse> {
    final AccountManagerImpl accountManager;
    final Callback callback;

    ModifyUserInfoCallback(AccountManagerImpl accountManager, Callback callback) {
        this.accountManager = accountManager;
        this.callback = callback;
    }

    @Override
    public void deliver(AccountResponse accountResponse, Response response) {
        // A null reply gives notifyError with an empty code and message.
        if (accountResponse == null) {
            this.accountManager.notifyError("", "", this.callback);
            return;
        }
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("AccountManagerImpl", "modifyBaseUserInfo() | request onSuccess: code: " + accountResponse.code + " msg: " + accountResponse.desc);
        }
        if (TextUtils.equals(accountResponse.code, "000000")) {
            // A null callback is allowed; the result is then dropped.
            if (this.callback != null) {
                this.callback.onResult(accountResponse.data);
            }
        } else {
            // The server's code and desc are forwarded unchanged, so callers can branch on the
            // server's own code.
            this.accountManager.notifyError(accountResponse.code, accountResponse.desc, this.callback);
        }
    }

    @Override
    public void onError(String code, String msg) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("AccountManagerImpl", "modifyBaseUserInfo() | onFailure: code: " + code + " msg: " + msg);
        }
        this.accountManager.notifyError(code, msg, this.callback);
    }
}
