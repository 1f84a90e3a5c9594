/*
 * Handles the reply to the request that sends a login message. A reply with data and code 000000
 * passes the SendMsgResult to the callback. A null reply, missing data, another code or a
 * transport failure all go through AccountManagerImpl.notifyError.
 */
package com.iflytek.printer.user.account;

import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.bean.AccountResponse;
import com.iflytek.printer.user.bean.SendMsgResult;
import com.iflytek.printer.user.callback.JsonCallback;

import okhttp3.Response;

class SendLoginCallback extends JsonCallback<AccountResponse<SendMsgResult>> {

    final AccountManagerImpl accountManager;
    final Callback callback;

    SendLoginCallback(AccountManagerImpl accountManager, Callback callback) {
        this.accountManager = accountManager;
        this.callback = callback;
    }

    @Override
    public void deliver(AccountResponse<SendMsgResult> response, Response rawResponse) {
        // Data is checked before the code, so a success code without data is still reported as an
        // error with an empty code and message.
        if (response == null || response.data == null) {
            this.accountManager.notifyError("", "", this.callback);
            return;
        }
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("AccountManagerImpl", "sendLoginMsg() | request onSuccess: code: " + response.code + " msg: " + response.desc);
        }
        if (TextUtils.equals(response.code, "000000")) {
            // A null callback silently drops the result.
            if (this.callback != null) {
                this.callback.onResult(response.data);
            }
        } else {
            this.accountManager.notifyError(response.code, response.desc, this.callback);
        }
    }

    @Override
    public void onError(String code, String msg) {
        this.accountManager.notifyError(code, msg, this.callback);
    }
}
