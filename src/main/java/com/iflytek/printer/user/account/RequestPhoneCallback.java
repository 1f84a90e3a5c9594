/*
 * Reads the /general/query/getCaller reply for requestPhoneNumber. A null reply becomes an error
 * with empty code and message. Code "000000" passes data to the callback whatever it holds, and
 * any other code forwards the server's code and description through notifyError. A null callback
 * drops the result on success and is only logged on failure.
 */
package com.iflytek.printer.user.account;

import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.bean.AccountResponse;
import com.iflytek.printer.user.bean.RequestPhoneResult;
import com.iflytek.printer.user.callback.JsonCallback;

import okhttp3.Response;

class RequestPhoneCallback extends JsonCallback<AccountResponse<RequestPhoneResult>> {
    final AccountManagerImpl owner;
    final Callback callback;

    RequestPhoneCallback(AccountManagerImpl owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void deliver(AccountResponse<RequestPhoneResult> baseResponse, Response response) {
        if (baseResponse == null) {
            this.owner.notifyError("", "", this.callback);
        } else {
            if (HtmlLogger.isEnabled()) {
                HtmlLogger.debug("AccountManagerImpl", "requestPhoneNumber() | request onSuccess: code: " + baseResponse.code + " msg: " + baseResponse.desc);
            }

            if (TextUtils.equals(baseResponse.code, "000000")) {
                if (this.callback != null) {
                    // data may still be null here; HotKeyAccountCallback checks for that.
                    this.callback.onResult(baseResponse.data);
                }
            } else {
                this.owner.notifyError(baseResponse.code, baseResponse.desc, this.callback);
            }
        }

    }

    @Override
    public void onError(String code, String msg) {
        this.owner.notifyError(code, msg, this.callback);
    }
}
