package com.iflytek.crashcollect.nativecrash;

/**
 * Called by the native crash library when a native crash was caught.
 */
public interface NativeCrashCallback {

    void onNativeCrash(String crashStack, String exname, int threadId);
}
