/*
 * Process-wide static configuration that the request layer reads: app credentials, device and user
 * ids, version, debug flags and the trace-id key name. One of the two init overloads must run
 * first; both set sIsInit and pass the application and uid to AuthHelper. The setters that follow
 * flip individual flags, and setExceptionLogListener forwards to the ExceptionLogManager
 * singleton.
 */
package com.iflytek.ebg.aistudy.aiability.request;

import android.app.Application;

import com.iflytek.ebg.aistudy.aiability.auth.AuthHelper;
import com.iflytek.ebg.aistudy.aiability.log.ExceptionLogListener;
import com.iflytek.ebg.aistudy.aiability.log.ExceptionLogManager;

public class AIAbilityBaseData {
    public static String sAppId = "YOUR_APP_ID";
    public static String sAppSerect = "YOUR_APP_SECRET";
    public static String sDeviceId;
    public static String sDf;
    public static boolean sIsDebug = false;
    public static boolean sIsInit = false;
    public static boolean sReleaseForTest = false;
    public static boolean sReleaseURL = true;
    public static String sRequestId;
    public static String sUid;
    private static String sUrlTrackIdKey = "monitorTraceId";
    public static String sVersion = "0.2";

    /**
     * Full overload: stores the request context and debug flag, marks the module initialised, then
     * initialises AuthHelper with the same uid.
     */
    public static void init(Application application, String reserved, String df, String requestId, String uid, String version, boolean isDebug) {
        sDf = df;
        sRequestId = requestId;
        sUid = uid;
        sVersion = version;
        sIsDebug = isDebug;
        sIsInit = true;
        AuthHelper.init(application, uid);
    }

    /**
     * Short overload: sets only the uid and device id, so sDf, sRequestId and sVersion keep
     * whatever values they already had.
     */
    public static void init(Application application, String uid, String deviceId) {
        sUid = uid;
        sIsInit = true;
        sDeviceId = deviceId;
        AuthHelper.init(application, uid);
    }

    public static void setLoggable(boolean isDebug) {
        sIsDebug = isDebug;
    }

    /**
     * Switches the URL flag and the secret together; no method in this class sets sReleaseURL back
     * to true or restores the release secret.
     */
    public static void setDebugURL() {
        sReleaseURL = false;
        sAppSerect = "YOUR_DEBUG_APP_SECRET";
    }

    public static void setReleaseForTest(boolean releaseForTest) {
        sReleaseForTest = releaseForTest;
    }

    public static void setExceptionLogListener(ExceptionLogListener exceptionLogListener) {
        ExceptionLogManager.getInstance().setExceptionLogListener(exceptionLogListener);
    }

    /**
     * Replaces the default key name monitorTraceId, which getUrlTrackIdKey then returns.
     */
    public static void setUrlTrackIdKeyName(String urlTrackIdKey) {
        sUrlTrackIdKey = urlTrackIdKey;
    }

    public static String getUrlTrackIdKey() {
        return sUrlTrackIdKey;
    }
}
