/*
 * Turns the SDK's getPhoneInfo reply into one LoginCallback call. Result code 103000 reports the
 * securityphone value with type -3, no token, and the time since the request began. Any other
 * code, or a reply that fails to parse, goes to onError.
 */
package com.iflytek.printer.user.login;

import android.text.TextUtils;

import com.cmic.sso.sdk.auth.TokenListener;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;

import org.json.JSONObject;

class PhoneInfoListener implements TokenListener {

    final MobileLoginHelper helper;
    final LoginCallback callback;
    final String requestId;
    final long startTime;

    PhoneInfoListener(MobileLoginHelper helper, LoginCallback callback, String requestId, long startTime) {
        this.helper = helper;
        this.callback = callback;
        this.requestId = requestId;
        this.startTime = startTime;
    }

    @Override
    public void onGetTokenComplete(JSONObject json) {
        try {
            if (HtmlLogger.isEnabled()) {
                HtmlLogger.debug("MobileLoginHelper", "getPhoneInfo: " + json.toString());
            }
            String resultCode = json.getString("resultCode");
            if (TextUtils.equals("103000", resultCode)) {
                String phone = json.getString("securityphone");
                // For example, a request started at 1000 ms and answered at 1450 ms reports a cost
                // of 450 ms.
                callback.onResult(requestId, System.currentTimeMillis() - startTime, -3, null,
                        phone);
            } else {
                // 预取号失败
                callback.onError("", "");
            }
        } catch (Exception e) {
            // a malformed reply is reported as a failure
            callback.onError("", "");
        }
    }
}
