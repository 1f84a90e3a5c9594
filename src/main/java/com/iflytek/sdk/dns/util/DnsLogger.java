/*
 * Static switch for the DNS SDK's Android logging: log and error write debug and error lines
 * tagged DnsSdk and prefixed with the device id, but only after setEnabled(true).
 */
package com.iflytek.sdk.dns.util;

import android.util.Log;

/**
 * Log of the DNS SDK, off until enabled; lines carry the device id.
 */
public final class DnsLogger {
    private static final String TAG = "DnsSdk";
    /**
     * Defaults to false, so nothing is written until it is enabled.
     */
    private static boolean enabled;
    /**
     * Null until set, in which case lines show "[null]".
     */
    private static String deviceId;

    private DnsLogger() {
    }

    public static void setEnabled(boolean enabled) {
        DnsLogger.enabled = enabled;
    }

    public static void setDeviceId(String deviceId) {
        DnsLogger.deviceId = deviceId;
    }

    public static void log(String msg) {
        if (enabled) {
            Log.d(TAG, "[" + deviceId + "] " + msg);
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e(TAG, "[" + deviceId + "] " + msg);
        }
    }
}
