/*
 * Turns the SDK's loginAuth reply into one LoginCallback call. Result code 103000 with a non-empty
 * token reports type 1 with the token. Result code 103000 with an empty token reports type -4. Any
 * other code goes to onError.
 */
package com.iflytek.printer.user.login;

import android.text.TextUtils;

import com.cmic.sso.sdk.auth.TokenListener;

import com.iflytek.common.util.log.LogUtils;

import org.json.JSONObject;

class LoginAuthListener implements TokenListener {

    final MobileLoginHelper helper;
    final LoginCallback callback;

    LoginAuthListener(MobileLoginHelper helper, LoginCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onGetTokenComplete(JSONObject json) {
        try {
            if (LogUtils.isEnabled()) {
                LogUtils.debug("MobileLoginHelper", "loginAuth:" + json.toString());
            }
            // Both keys are read before the code is checked, so a reply missing either one throws
            // into the catch and is reported as type -4 rather than as an error.
            String token = json.getString("token");
            String resultCode = json.getString("resultCode");
            if (TextUtils.equals("103000", resultCode)) {
                if (!TextUtils.isEmpty(token)) {
                    callback.onResult("", 0, 1, token, "");
                } else {
                    callback.onResult("", 0, -4, null, "");
                }
            } else {
                callback.onError("", "");
            }
        } catch (Exception e) {
            if (LogUtils.isEnabled()) {
                LogUtils.errorWithThrowable("MobileLoginHelper", e.getMessage(), e);
            }
            callback.onResult("", 0, -4, null, "");
        }
    }
}
