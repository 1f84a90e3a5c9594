package com.iflytek.printer.user.account;

import com.iflytek.printer.user.account.bean.BaseResponse;
import com.iflytek.printer.user.callback.JsonCallback;

import okhttp3.Response;

/**
 * clearCache drops local data regardless of the reply, so both outcomes are ignored.
 */
class LogoutCallback extends JsonCallback<BaseResponse> {
    final AccountManagerImpl owner;

    LogoutCallback(AccountManagerImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseResponse baseResponse, Response response) {
    }

    @Override
    public void onError(String code, String msg) {
    }
}
