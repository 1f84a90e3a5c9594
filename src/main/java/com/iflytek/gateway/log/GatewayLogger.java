/*
 * Static switchable logger over android.util.Log. Nothing is written until setEnabled(true), and
 * the flag and tag are shared by every caller.
 */
package com.iflytek.gateway.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 日志打印工具
 *
 */
public class GatewayLogger {

    private static boolean enabled;

    /**
     * Private and never assigned in this class, so it stays null and the fixed default tag is used
     * for every entry.
     */
    private static String tag;

    public static void setEnabled(boolean enabled) {
        GatewayLogger.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void debug(String message) {
        if (enabled) {
            Log.d(TextUtils.isEmpty(tag) ? "DripApiGateway" : tag, message);
        }
    }

    public static void error(Throwable error) {
        if (enabled && error != null) {
            // Logs the full stack trace followed by toString(), then prints the trace again to
            // System.err through printStackTrace.
            String err = stackTraceToString(error) + " - " + error.toString();
            Log.e(TextUtils.isEmpty(tag) ? "DripApiGateway" : tag, err);
            error.printStackTrace();
        }
    }

    public static void log(String message) {
        debug(message);
    }

    public static void log(Throwable error) {
        error(error);
    }

    private static String stackTraceToString(Throwable throwable) {
        StringWriter ws = new StringWriter();
        PrintWriter pw = new PrintWriter(ws);
        try {
            throwable.printStackTrace(pw);
            return ws.toString();
        } finally {
            // Closing the PrintWriter also closes the StringWriter, which does not affect the text
            // already returned.
            pw.close();
        }
    }
}
