/*
 * Routes SDK logging to LogUtils, prefixing every tag with statssdk_ so that SDK lines can be
 * filtered apart. The enable switch is shared with LogUtils, and callers check isEnabled before
 * building messages.
 */
package com.iflytek.statssdk.utils;

import com.iflytek.common.util.log.LogUtils;

/** 日志输出，tag 统一加 statssdk_ 前缀 */
public class LogX {
    public static boolean isEnabled() {
        return LogUtils.isEnabled();
    }

    public static boolean isDebugEnabled() {
        // Debug output has no switch of its own and follows the shared one.
        return isEnabled();
    }

    /** Debug-level line kept for the SDK's older call sites. */
    public static void warnLegacy(String tag, String msg) {
        debug(tag, msg);
    }

    public static void print(String tag, String msg) {
        debug(tag, msg);
    }

    public static void setEnabled(boolean on) {
        LogUtils.setEnabled(on);
    }

    public static void info(String tag, String msg) {
        LogUtils.info(prefixTag(tag), msg);
    }

    public static void info(String tag, String msg, Throwable t) {
        LogUtils.info(prefixTag(tag), msg, t);
    }

    public static void debug(String tag, String msg) {
        LogUtils.debug(prefixTag(tag), msg);
    }

    public static void warn(String tag, String msg) {
        LogUtils.warn(prefixTag(tag), msg);
    }

    public static void error(String tag, String msg) {
        LogUtils.error(prefixTag(tag), msg);
    }

    public static void debug(String tag, String msg, Throwable t) {
        LogUtils.debug(prefixTag(tag), msg, t);
    }

    /**
     * Logs at debug level without a throwable, but the overload below logs at error level when a
     * throwable is given.
     */
    public static void r(String tag, String msg) {
        LogUtils.debug(prefixTag(tag), msg);
    }

    public static void r(String tag, String msg, Throwable t) {
        LogUtils.error(prefixTag(tag), msg, t);
    }

    /**
     * For example, the tag "Net" becomes "statssdk_Net".
     */
    private static String prefixTag(String tag) {
        return "statssdk_" + tag;
    }
}
