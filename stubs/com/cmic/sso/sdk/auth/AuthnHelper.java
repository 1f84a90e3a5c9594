// Stand-in for the operator one-tap sign-in SDK (com.cmic.sso): the real SDK asks the carrier's
// gateway for the SIM's number and a login token; that service can't be had here. This one reads
// the SIM operator and line-1 number from the device's TelephonyManager (Robolectric's shadow in
// tests), answers with resultCode "103000" when it has both, and makes the token from the number
// ("cmic-standin:" + number) so that the backend stand-in can tell which phone signed in.
// Only the members the app calls. Answers arrive on the main thread.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {
    public static final String SUCCESS = "103000";
    /** No usable SIM: unknown operator or no number. */
    public static final String NO_SIM = "200010";
    public static final String TOKEN_PREFIX = "cmic-standin:";

    private static AuthnHelper instance;
    private static boolean debugMode;

    private Context context;
    private long overTime = 8000L;
    /** Number found by the last getPhoneInfo (the SDK's prefetched "scrip"). */
    private String scrip;

    private AuthnHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper(context);
        } else {
            instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        return instance;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    /** networktype: 0 none, 1 mobile data, 2 wifi, 3 wifi with mobile data; operatortype: 0 unknown, 1 mobile, 2 unicom, 3 telecom. */
    public JSONObject getNetworkType(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("networktype", networkType(context));
            json.put("operatortype", operatorType(context));
        } catch (JSONException ignored) {
        }
        return json;
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        String number = simNumber();
        JSONObject json = new JSONObject();
        try {
            if (number != null) {
                scrip = number;
                json.put("resultCode", SUCCESS);
                json.put("securityphone", number.length() == 11
                        ? number.substring(0, 3) + "****" + number.substring(7) : number);
            } else {
                json.put("resultCode", NO_SIM);
                json.put("desc", "no SIM number");
            }
        } catch (JSONException ignored) {
        }
        deliver(listener, json);
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        String number = scrip != null ? scrip : simNumber();
        JSONObject json = new JSONObject();
        try {
            if (number != null) {
                json.put("resultCode", SUCCESS);
                json.put("token", TOKEN_PREFIX + number);
            } else {
                json.put("resultCode", NO_SIM);
                json.put("token", "");
            }
        } catch (JSONException ignored) {
        }
        deliver(listener, json);
    }

    public void delScrip() {
        scrip = null;
    }

    private void deliver(final TokenListener listener, final JSONObject json) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onGetTokenComplete(json));
        }
    }

    private String simNumber() {
        if ("0".equals(operatorType(context))) {
            return null;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            if (TextUtils.isEmpty(number)) {
                return null;
            }
            number = number.replaceAll("[^0-9]", "");
            // drop a +86 country code
            if (number.length() == 13 && number.startsWith("86")) {
                number = number.substring(2);
            }
            return number.isEmpty() ? null : number;
        } catch (SecurityException e) {
            return null;
        }
    }

    private static String operatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(op)) {
            return "0";
        }
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "1";
            case "46001": case "46006": case "46009":
                return "2";
            case "46003": case "46005": case "46011":
                return "3";
            default:
                return "0";
        }
    }

    private static String networkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "0";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "1";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null && tm.getDataState() == TelephonyManager.DATA_CONNECTED ? "3" : "2";
        }
        return "0";
    }
}
