/*
 * Continues operator one-key login after MobileLoginHelper reports. A non-empty token is posted to
 * /login/operator/freeLogin with type 1, and HotKeyLoginCallback carries the reply on. An empty
 * token or a helper error ends the flow through notifyError. The manager and the caller's callback
 * are kept here because the later callbacks reach them through this object.
 */
package com.iflytek.printer.user.account;

import android.text.TextUtils;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.bean.HotKeyLoginRequest;
import com.iflytek.printer.user.login.LoginCallback;

class FreeLoginListener implements LoginCallback {
    final AccountManagerImpl owner;
    final Callback callback;

    FreeLoginListener(AccountManagerImpl owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(String type, long time, int code, String token, String info) {
        if (TextUtils.isEmpty(token)) {
            this.owner.notifyError("", "", this.callback);
        } else {
            HotKeyLoginRequest hotKeyLoginRequest = new HotKeyLoginRequest();
            hotKeyLoginRequest.param.token = token;
            hotKeyLoginRequest.param.type = 1;
            String jsonData = this.owner.gson.toJson(hotKeyLoginRequest);
            HotKeyLoginCallback loginCallback = new HotKeyLoginCallback(this);
            this.owner.postAccountRequest("/login/operator/freeLogin", jsonData, loginCallback);
        }
    }

    @Override
    public void onError(String code, String msg) {
        this.owner.notifyError(code, msg, this.callback);
    }
}
