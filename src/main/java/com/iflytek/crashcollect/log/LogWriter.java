package com.iflytek.crashcollect.log;

import android.os.Looper;

/**
 * Sink of XLog lines: keeps the most recent lines (up to the max size) for the custom log of a
 * crash report; flush() returns and clears them.
 */
public interface LogWriter {

    void log(String logLevel, String tag, String message);

    void logWithThrowable(String logLevel, String tag, String message, Throwable tr);

    void setMaxSize(int maxSize);

    void setLooper(Looper looper);

    String flush();
}
