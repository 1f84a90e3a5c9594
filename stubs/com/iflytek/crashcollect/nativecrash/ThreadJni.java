// Stand-in for the crash collector's native thread lookup (part of the same unavailable native
// library). Without it the lookup fails, so ThreadHelper finds no Java thread for a native tid.
package com.iflytek.crashcollect.nativecrash;

public final class ThreadJni {

    public static String getThreadName(int tid) {
        return "Failed: native library is not available";
    }

    private ThreadJni() {
    }
}
