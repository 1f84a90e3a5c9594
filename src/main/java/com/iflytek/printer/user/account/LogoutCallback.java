/*
 * Receives the /logout/exit reply and does nothing with either outcome, because clearCache clears
 * the local user without waiting for it.
 */
package com.iflytek.printer.user.account;

import com.iflytek.printer.user.bean.AccountResponse;
import com.iflytek.printer.user.callback.JsonCallback;

import okhttp3.Response;

class LogoutCallback extends JsonCallback<AccountResponse> {
    final AccountManagerImpl owner;

    LogoutCallback(AccountManagerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void deliver(AccountResponse baseResponse, Response response) {
    }

    @Override
    public void onError(String code, String msg) {
    }
}
