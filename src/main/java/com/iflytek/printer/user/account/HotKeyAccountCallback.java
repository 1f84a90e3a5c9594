/*
 * Last step of operator one-key login: once the caller number for the account is known, this hands
 * the saved free-login reply and that number to handleLoginSync. A missing number or a lookup
 * error ends the flow with notifyError. The manager and the caller's callback are reached through
 * owner.owner, that is HotKeyLoginCallback and then FreeLoginListener.
 */
package com.iflytek.printer.user.account;

import android.text.TextUtils;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.bean.AccountResponse;
import com.iflytek.printer.user.bean.RequestPhoneResult;
import com.iflytek.printer.user.bean.UserAccountResult;

class HotKeyAccountCallback implements Callback<RequestPhoneResult> {
    final HotKeyLoginCallback owner;
    final AccountResponse accountResponse;

    HotKeyAccountCallback(HotKeyLoginCallback hotKeyLoginCallback, AccountResponse accountResponse) {
        this.owner = hotKeyLoginCallback;
        this.accountResponse = accountResponse;
    }

    @Override
    public void onResult(RequestPhoneResult requestPhoneResult) {
        if (requestPhoneResult != null && !TextUtils.isEmpty(requestPhoneResult.getCaller())) {
            String phone = requestPhoneResult.getCaller();
            // The raw AccountResponse field has lost its type argument, so data is cast back;
            // HotKeyLoginCallback only builds this object with an
            // AccountResponse<UserAccountResult>.
            this.owner.owner.owner.handleLoginSync((UserAccountResult) this.accountResponse.data, phone, this.owner.owner.callback);
        } else {
            this.owner.owner.owner.notifyError("", "", this.owner.owner.callback);
        }

    }

    @Override
    public void onError(String code, String msg) {
        this.owner.owner.owner.notifyError(code, msg, this.owner.owner.callback);
    }
}
