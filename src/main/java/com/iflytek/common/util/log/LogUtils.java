/*
 * Every public method funnels into write, which checks the shared enabled flag and then prints at
 * a fixed priority through android.util.Log. All the is* getters return that same flag, and each
 * priority has several synonymous entry points.
 */
package com.iflytek.common.util.log;

import android.util.Log;

/**
 * 日志输出工具：一个开关控制全部输出，各 is*() 方法供调用方在拼接日志内容前判断。
 */
public class LogUtils {

    /**
     * volatile so that a change made on one thread is seen by logging calls on other threads;
     * logging starts enabled.
     */
    private static volatile boolean sEnabled = true;

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    /**
     * All is* getters below read this same flag, so they always agree.
     */
    public static boolean isEnabled() {
        return sEnabled;
    }

    public static boolean isDebugEnabled() {
        return sEnabled;
    }

    public static boolean isDebugging() {
        return sEnabled;
    }

    public static boolean isDebug() {
        return sEnabled;
    }

    public static boolean isDebugMode() {
        return sEnabled;
    }

    public static boolean isDebugLogging() {
        return sEnabled;
    }

    public static boolean isLogEnabled() {
        return sEnabled;
    }

    public static boolean isLoggable() {
        return sEnabled;
    }

    private static void write(int priority, String tag, String msg, Throwable t) {
        // When logging is disabled nothing is printed, although callers have already built their
        // message strings.
        if (!sEnabled) {
            return;
        }
        // A null message prints as the text "null", and a null tag is replaced with "LogUtils".
        String text = msg == null ? "null" : msg;
        if (t != null) {
            // The stack trace of t is appended after a newline, so one log entry carries both.
            text = text + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, tag == null ? "LogUtils" : tag, text);
    }

    /**
     * VERBOSE entry points: verbose and trace.
     */
    public static void verbose(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void verbose(String tag, String msg, Throwable t) {
        write(Log.VERBOSE, tag, msg, t);
    }

    /**
     * DEBUG entry points: debug, d, log and print all behave the same.
     */
    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable t) {
        write(Log.DEBUG, tag, msg, t);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable t) {
        write(Log.DEBUG, tag, msg, t);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void print(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void trace(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    /**
     * INFO entry points: info, infoWithThrowable, i and notice.
     */
    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void info(String tag, String msg, Throwable t) {
        write(Log.INFO, tag, msg, t);
    }

    public static void infoWithThrowable(String tag, String msg, Throwable t) {
        write(Log.INFO, tag, msg, t);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void notice(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    /**
     * WARN entry points: warn, warning and w.
     */
    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable t) {
        write(Log.WARN, tag, msg, t);
    }

    public static void warning(String tag, String msg, Throwable t) {
        write(Log.WARN, tag, msg, t);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable t) {
        write(Log.WARN, tag, msg, t);
    }

    /**
     * ERROR entry points: error, errorWithThrowable and e.
     */
    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
    }
}
