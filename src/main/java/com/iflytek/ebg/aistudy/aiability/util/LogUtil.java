package com.iflytek.ebg.aistudy.aiability.util;

import android.util.Log;

import com.iflytek.ebg.aistudy.aiability.request.AIAbilityBaseData;

/**
 * Debug log of the AI ability layer; writes only while AIAbilityBaseData.setLoggable(true) is in
 * force.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        if (AIAbilityBaseData.sIsDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (AIAbilityBaseData.sIsDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
