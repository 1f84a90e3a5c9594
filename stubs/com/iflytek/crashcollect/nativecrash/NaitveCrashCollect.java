// Stand-in for the crash collector's native library loader (libcrashcollect.so is a device binary
// that is not part of this build). Loading always fails as on a device without the library, so
// NativeCrashHandler records "so_load_failed" once and Java crash collection goes on.
package com.iflytek.crashcollect.nativecrash;

import android.content.Context;

public final class NaitveCrashCollect {

    public static void loadLibrary(Context context, NativeCrashCallback callback, String dumpDir, String socketName,
                                   int apiLevel) {
        throw new UnsatisfiedLinkError("native crash library is not available");
    }

    private NaitveCrashCollect() {
    }
}
