/*
 * Wraps LogUtils: every tag gets the "EagleEye_" prefix, and a message is dropped unless
 * EagleEye.isLogEnable() is true. isDebugEnabled also needs a local flag, true by default, which
 * callers check before building costly debug strings. The level methods check only the global
 * switch, so they still log when the local flag is off.
 */
package com.iflytek.eagleeye.util;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.eagleeye.EagleEye;

/**
 * 日志工具类
 */
public class EagleEyeLog {
    /**
     * Only static members are used.
     */
    private EagleEyeLog() {
    }

    private static final String TAG_PREFIX = "EagleEye_";
    private static boolean debugEnabled = true;

    public static void setDebugEnabled(boolean debugEnabled) {
        EagleEyeLog.debugEnabled = debugEnabled;
    }

    public static boolean isDebugEnabled() {
        // Both switches must be on. Turning off either one silences every debug block elsewhere
        // that is guarded by this check.
        return debugEnabled && EagleEye.isLogEnable();
    }

    public static void logError(String tag, String log) {
        if (EagleEye.isLogEnable()) {
            LogUtils.error(TAG_PREFIX + tag, log);
        }
    }

    public static void logWarning(String tag, String warn, Throwable e) {
        if (EagleEye.isLogEnable()) {
            LogUtils.warning(TAG_PREFIX + tag, warn, e);
        }
    }

    public static void logDebug(String tag, String log) {
        if (EagleEye.isLogEnable()) {
            LogUtils.debug(TAG_PREFIX + tag, log);
        }
    }

    public static void logVerbose(String tag, String message, Throwable throwable) {
        if (EagleEye.isLogEnable()) {
            LogUtils.verbose(TAG_PREFIX + tag, message, throwable);
        }
    }

    public static void logInfo(String tag, String info) {
        if (EagleEye.isLogEnable()) {
            LogUtils.info(TAG_PREFIX + tag, info);
        }
    }

    public static void logInfoWithThrowable(String tag, String msg, Throwable e) {
        if (EagleEye.isLogEnable()) {
            LogUtils.infoWithThrowable(TAG_PREFIX + tag, msg, e);
        }
    }

    public static void logTrace(String tag, String traceMessage) {
        if (EagleEye.isLogEnable()) {
            LogUtils.trace(TAG_PREFIX + tag, traceMessage);
        }
    }

    public static void logNotice(String tag, String noticeMessage) {
        if (EagleEye.isLogEnable()) {
            LogUtils.notice(TAG_PREFIX + tag, noticeMessage);
        }
    }
}
