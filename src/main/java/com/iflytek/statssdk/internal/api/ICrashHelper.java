package com.iflytek.statssdk.internal.api;

/**
 * Receives throwables caught inside the SDK, for the host's crash reporting.
 */
public interface ICrashHelper {

    void catchThrowable(Throwable e);
}
