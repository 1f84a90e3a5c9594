/*
 * Wraps android.util.Log so debug and error messages go out under a combined tag. A shared static
 * switch turns every call into a no-op that returns 0.
 */
package com.iflytek.easytrans.core.util.log;

import android.util.Log;

/**
 * 日志封装类
 */
public class LogUtil2 {
    /**
     * Checked first in every logging method. When false, nothing reaches Log and the caller gets
     * 0.
     */
    protected static boolean enabled = true;
    private static String tagPrefix = "SDK_";
    private static String emptyMessage = "User passed in an empty message!";

    public static int debug(String tag, String message) {
        if (!enabled) {
            return 0;
        } else {
            return Log.d(getTag() + tag, valueOrDefault(message));
        }
    }

    public static int debugWithThrowable(String tag, String message,
                                         Throwable tr) {
        if (!enabled) {
            return 0;
        } else {
            return Log.d(getTag() + tag, valueOrDefault(message), tr);
        }

    }

    public static int error(String tag, String message, Throwable tr) {
        if (!enabled) {
            return 0;
        } else {
            return Log.e(getTag() + tag, valueOrDefault(message), tr);
        }
    }

    public static String getTag() {
        // Every tag gets this prefix, so debug("PackageUtils", m) logs under
        // "IFLY_SDK_PackageUtils".
        return "IFLY_" + tagPrefix;
    }

    private static String valueOrDefault(String message) {
        // A null message is replaced with the fixed text above, so a log line always has a body.
        return message == null ? emptyMessage : message;
    }
}
