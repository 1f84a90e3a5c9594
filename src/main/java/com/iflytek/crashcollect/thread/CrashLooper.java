/*
 * Lazily creates and starts a single HandlerThread named "crash" and returns its Looper; the
 * synchronized getter makes concurrent first calls share one thread.
 */
package com.iflytek.crashcollect.thread;

import android.os.HandlerThread;
import android.os.Looper;

import com.iflytek.f.threading.ThreadPools;

public class CrashLooper {

    private static HandlerThread crashThread;

    public synchronized static Looper getCrashLooper() {
        if (crashThread == null) {
            crashThread = ThreadPools.createHandlerThread("crash", 10);
            crashThread.start();
        }
        return crashThread.getLooper();
    }
}
