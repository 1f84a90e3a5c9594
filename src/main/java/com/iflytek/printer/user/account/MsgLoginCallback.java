/*
 * Handles the login reply that carries a UserAccountResult. On code 000000 it passes the data, the
 * msgId captured at construction and the caller's callback to AccountManagerImpl.handleLoginSync.
 * On any other code, missing data or a transport failure, it reports through notifyError.
 */
package com.iflytek.printer.user.account;

import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.bean.AccountResponse;
import com.iflytek.printer.user.bean.UserAccountResult;
import com.iflytek.printer.user.callback.JsonCallback;

import okhttp3.Response;

class MsgLoginCallback extends JsonCallback<AccountResponse<UserAccountResult>> {
    final AccountManagerImpl accountManager;
    final Callback callback;
    /**
     * The message id from the login request, kept only to hand to handleLoginSync.
     */
    final String msgId;

    MsgLoginCallback(AccountManagerImpl accountManager, Callback callback, String msgId) {
        this.accountManager = accountManager;
        this.callback = callback;
        this.msgId = msgId;
    }

    @Override
    public void deliver(AccountResponse<UserAccountResult> response, Response rawResponse) {
        // Data is checked before the code, so a success code with no data is still reported as an
        // error with an empty code and message.
        if (response == null || response.data == null) {
            this.accountManager.notifyError("", "", this.callback);
            return;
        }
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("AccountManagerImpl", "msgLogin() | request onSuccess: code: " + response.code + " msg: " + response.desc);
        }
        if (TextUtils.equals(response.code, "000000")) {
            this.accountManager.handleLoginSync(response.data, this.msgId, this.callback);
        } else {
            this.accountManager.notifyError(response.code, response.desc, this.callback);
        }
    }

    @Override
    public void onError(String code, String msg) {
        this.accountManager.notifyError(code, msg, this.callback);
    }
}
