/*
 * Facade over LogUtils: setEnabled and both getters share its single flag, and d and w forward to
 * its DEBUG and WARN output.
 */
package com.iflytek.common.util.log;

/**
 * 应用层调试日志，与 LogUtils 共用同一个开关。
 */
public class DebugLog {

    public static void setEnabled(boolean enabled) {
        LogUtils.setEnabled(enabled);
    }

    public static boolean isEnabled() {
        return LogUtils.isEnabled();
    }

    public static boolean isDebug() {
        return LogUtils.isEnabled();
    }

    public static void d(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void w(String tag, String msg) {
        LogUtils.warn(tag, msg);
    }
}
