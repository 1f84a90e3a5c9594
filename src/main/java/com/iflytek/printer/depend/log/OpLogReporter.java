/*
 * Static helpers that forward operation events, activation events and error-log uploads to the
 * stats SDK's Logger. Every event method here sends under the "oplog" type, and the activation
 * calls use the "active" type.
 */
package com.iflytek.printer.depend.log;

import android.text.TextUtils;

import com.iflytek.printer.depend.appconfig.AppConfig;
import com.iflytek.statssdk.Logger;

import java.util.Map;

public class OpLogReporter {

    public static void logOp(Map<String, String> props) {
        // Passes a null opcode, so the code must come from the map's "opcode" entry.
        logOpByCode(null, props, "oplog");
    }

    public static void logEvent(String eventId, Map<String, String> props) {
        Logger.onEvent("oplog", eventId, props);
    }

    public static void logOpByCode(String opcode, Map<String, String> props, String eventType) {
        // An empty opcode is looked up under "opcode" in props; with a null map or no such key the
        // event is dropped without logging.
        if (TextUtils.isEmpty(opcode)) {
            String key = "opcode";
            if (null == props || !props.containsKey(key)) {
                return;
            } else {
                opcode = props.get(key);
                Logger.onEvent("oplog", opcode, props);
            }
        } else {
            Logger.onEvent("oplog", opcode, props);
        }

    }

    /**
     * Reads version and device id from the application context held by AppConfig.
     */
    public static void reportActive() {
        Logger.onActiveEvent("active",
                "YOUR_APP_ID",
                AppConfig.readWifiMac(AppConfig.getAppContext()).getAppVersion(),
                AppConfig.readWifiMac(AppConfig.getAppContext()).resolveDeviceId(),
                null);
    }

    /**
     * Sends a fixed "1.0" version and no device id, unlike reportActive.
     */
    public static void reportActiveEvent(String appid) {
        Logger.onActiveEvent("active", appid, "1.0", null, null);
    }

    /**
     * Uploads the two error-level types one after the other.
     */
    public static void uploadErrorLogs() {
        Logger.upload("errorlog");
        Logger.upload("crashlognew");
    }

    /**
     * Called from StatsDataImpl.onLoggerInited as the post-init hook.
     */
    public static void noOp() {

    }

}
