/*
 * Gates Android debug logging behind a static enabled flag and prefixes every tag with a fixed
 * marker plus a configurable prefix.
 */
package com.iflytek.easytrans.base.util.log;

import android.util.Log;

@Deprecated
public class Logger {
    protected static boolean enabled = true;
    private static String tagPrefix = "SDK_";

    public static int d(String tag, String content) {
        // When disabled, returns 0 instead of the byte count Log.d reports; tag "Net" is written
        // as "IFLY_SDK_Net".
        return enabled ? Log.d(getTag() + tag, content) : 0;
    }

    public static int d(String tag, String content, Throwable tr) {
        return enabled ? Log.d(getTag() + tag, content, tr) : 0;
    }

    public static String getTag() {
        return "IFLY_" + tagPrefix;
    }
}
