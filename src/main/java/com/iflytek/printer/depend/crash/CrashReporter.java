/*
 * Facade that other code calls for crash reporting; it delegates to CrashLogCollection.
 * isUnavailable always returns false, so init always starts collection with upload on and returns
 * the channel status code from it.
 */
package com.iflytek.printer.depend.crash;

import android.content.Context;

import com.iflytek.printer.depend.channel.ChannelUtils;

public class CrashReporter {
    private static volatile boolean initialized = false;

    public static int init(Context context, CrashEventListener listener) {
        int result;
        if (isUnavailable()) {
            initialized = true;
            return ChannelUtils.codeSuccess;
        } else {
            result = CrashLogCollection.init(context, true, listener);
            initialized = true;
            return result;
        }
    }

    public static void logMessage(String message, Context context) {
        if (!isUnavailable()) {
            CrashLogCollection.logMessage(message);
        }
    }

    public static void reportThrowable(Throwable throwable) {
        // Not gated here; CrashLogCollection checks isEnabled itself.
        CrashLogCollection.reportThrowable(throwable);
    }

    public static boolean isEnabled() {
        return CrashLogCollection.isEnabled();
    }

    private static boolean isUnavailable() {
        return false;
    }

}
