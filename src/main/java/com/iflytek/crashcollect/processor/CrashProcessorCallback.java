package com.iflytek.crashcollect.processor;

/**
 * Told by a crash processor when it has finished with a crash, so the collector can hand the
 * crash on to the system's default handler.
 */
public interface CrashProcessorCallback {

    void onCallback();
}
