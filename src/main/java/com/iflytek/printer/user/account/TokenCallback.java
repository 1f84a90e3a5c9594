/*
 * Receives a successful login call from the network layer, takes the token from the LoginOutput
 * data, stores it in shared preferences under user_token and passes it to the callback. A null
 * result, null data or an empty token is reported as an error with an empty code and message, and
 * nothing is stored.
 */
package com.iflytek.printer.user.account;

import android.text.TextUtils;

import com.iflytek.framelib.utils.SPUtil;
import com.iflytek.printer.callback.Callback;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.helper.XXJNetResultBean;
import com.iflytek.xxjhttp.login.LoginOutput;

class TokenCallback implements IRequestSuccess {

    final AccountManagerImpl accountManager;
    final Callback callback;

    TokenCallback(AccountManagerImpl accountManager, Callback callback) {
        this.accountManager = accountManager;
        this.callback = callback;
    }

    @Override
    public void onCallSuccess(Object response) {
        // The untyped response is cast to XXJNetResultBean; any other type throws
        // ClassCastException here.
        handleLoginResult((XXJNetResultBean) response);
    }

    public void handleLoginResult(XXJNetResultBean<LoginOutput> result) {
        if (HtmlLogger.isEnabled() && result != null) {
            HtmlLogger.debug("AccountManagerImpl", "on call success 1 " + result.getStatus());
            HtmlLogger.debug("AccountManagerImpl", "on call success 2 " + result.getMsg());
            HtmlLogger.debug("AccountManagerImpl", "on call success 3 " + result.getData());
        }
        if (result == null || result.getData() == null || TextUtils.isEmpty(result.getData().getToken())) {
            this.callback.onError("", "");
            return;
        }
        String token = result.getData().getToken();
        // The token is stored before onResult, so code run by the callback can already read the
        // saved value.
        SPUtil.putString("user_token", token);
        this.callback.onResult(token);
    }
}
