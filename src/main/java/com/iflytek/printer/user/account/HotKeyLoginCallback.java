/*
 * Reads the free-login reply. With code "000000" it looks up the caller number for the returned
 * user id and passes the reply on to HotKeyAccountCallback; any other code sends the server's code
 * and description to the caller. A null reply or null data counts as a failure with empty code and
 * message. Errors reach the callback held by FreeLoginListener.
 */
package com.iflytek.printer.user.account;

import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.user.bean.AccountResponse;
import com.iflytek.printer.user.bean.UserAccountResult;
import com.iflytek.printer.user.callback.JsonCallback;

import okhttp3.Response;

class HotKeyLoginCallback extends JsonCallback<AccountResponse<UserAccountResult>> {
    final FreeLoginListener owner;

    HotKeyLoginCallback(FreeLoginListener freeLoginListener) {
        this.owner = freeLoginListener;
    }

    @Override
    public void deliver(AccountResponse<UserAccountResult> accountResponse, Response response) {
        if (accountResponse != null && accountResponse.data != null) {
            if (HtmlLogger.isEnabled()) {
                HtmlLogger.debug("AccountManagerImpl", "hotKeyLogin() | request onSuccess: code: " + accountResponse.code + " msg: " + accountResponse.desc);
            }

            if (TextUtils.equals(accountResponse.code, "000000")) {
                // The whole reply is kept so that HotKeyAccountCallback can save it once the phone
                // number arrives.
                this.owner.owner.requestPhoneNumber(accountResponse.data.getUserId(), new HotKeyAccountCallback(this, accountResponse));
            } else {
                this.owner.owner.notifyError(accountResponse.code, accountResponse.desc, this.owner.callback);
            }
        } else {
            this.owner.owner.notifyError("", "", this.owner.callback);
        }

    }

    @Override
    public void onError(String code, String msg) {
        this.owner.owner.notifyError(code, msg, this.owner.callback);
    }
}
