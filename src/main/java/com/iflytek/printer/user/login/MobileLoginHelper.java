/*
 * Wraps the operator authentication SDK. It reports which operator the device's network belongs
 * to, prefetches the phone number, requests a login token, and clears the SDK's cached state. Each
 * request hands the SDK a listener that turns the JSON reply into LoginCallback calls.
 * requestPhoneNumber records a fresh request id, and release resets it to null.
 */
package com.iflytek.printer.user.login;

import android.content.Context;
import android.text.TextUtils;

import com.cmic.sso.sdk.auth.AuthnHelper;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;

import java.util.UUID;

import org.json.JSONObject;

public class MobileLoginHelper {

    public Context context;
    public String requestId;
    public final AuthnHelper authHelper;

    public MobileLoginHelper(Context context) {
        authHelper = AuthnHelper.getInstance(context);
        // SDK requests time out after 3000 milliseconds.
        authHelper.setOverTime(3000L);
        AuthnHelper.setDebugMode(true);
    }

    // Returns the operator type reported by the SDK, or 4 when it cannot be determined.
    public int getOperatorType(Context context) {
        this.context = context;
        AuthnHelper helper = AuthnHelper.getInstance(context);
        if (helper == null) {
            return 4;
        }
        try {
            JSONObject json = helper.getNetworkType(context);
            String nwType = json.getString("networktype");
            // The operator is read only when networktype is 1 or 3. Any other network type, or an
            // operator value other than 1, 2 or 3, yields 4.
            if ("1".equals(nwType) || "3".equals(nwType)) {
                String results = json.getString("operatortype");
                if (TextUtils.equals("1", results)) {
                    return 1;
                } else if (TextUtils.equals("3", results)) {
                    return 3;
                } else if (TextUtils.equals("2", results)) {
                    return 2;
                }
            }
            return 4;
        } catch (Exception e) {
            if (HtmlLogger.isEnabled()) {
                HtmlLogger.debugWithThrowable("MobileLoginHelper", e.getMessage(), e);
            }
        }
        return 4;
    }

    public void requestPhoneNumber(int channel, LoginCallback cb) {
        // The id and start time travel with the listener, so the reply can say which request it
        // answers and how long it took.
        final String requestId = UUID.randomUUID().toString();
        final long startTime = System.currentTimeMillis();
        if (cb == null) {
            return;
        }
        this.requestId = requestId;

        final String APPID = "YOUR_APP_ID";
        final String KEY = "YOUR_APP_KEY";

        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("MobileLoginHelper", "APPID= " + APPID);
        }
        authHelper.getPhoneInfo(APPID, KEY, new PhoneInfoListener(this, cb, requestId, startTime));
    }

    public void authorize(LoginCallback cb) {
        if (cb == null) {
            return;
        }

        final String APPID = "YOUR_APP_ID";
        final String KEY = "YOUR_APP_KEY";

        authHelper.loginAuth(APPID, KEY, new LoginAuthListener(this, cb));

    }

    public void release() {
        if (authHelper != null) {
            authHelper.delScrip();
        }
        requestId = null;
    }

}
