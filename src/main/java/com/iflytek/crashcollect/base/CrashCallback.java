package com.iflytek.crashcollect.base;

import com.iflytek.crashcollect.entity.CrashSnapshot;

/**
 * Host callback of the crash collector.
 */
public interface CrashCallback {

    /** Adds app state to the crash report being written. */
    void fillExtraInfo(CrashSnapshot crashSnapshot, CrashInfoFiller filler);

    /** Whether device identifiers may be collected. */
    boolean isPrivacyAgree();

    /** Urgent work right after a crash; it gets at most timeoutMillis. */
    void doFastWork(CrashSnapshot crashSnapshot, long timeoutMillis);
}
