package com.iflytek.easytrans.dependency.tracking;

import com.iflytek.crashcollect.CrashCollector;

/**
 * Reports an exception that was caught and handled to the crash collector, as a caught-exception
 * record.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        try {
            CrashCollector.postCatchedException(throwable);
        } catch (Throwable ignored) {
        }
    }
}
