/*
 * Builds HandlerThreads whose names carry a common prefix; threads are returned unstarted.
 */
package com.iflytek.easytrans.core.thread;

import android.os.HandlerThread;

public class HandlerThreads {
    public static HandlerThread createHandlerThread(String name) {
        return createHandlerThread(name, 0);
    }

    public static HandlerThread createHandlerThread(String name, int tid) {
        // For example "TaskRunner" becomes "EasyTrans_TaskRunner#"; the second argument goes to
        // HandlerThread as its priority, 0 by default.
        name = "EasyTrans_" + name + "#";
        return new HandlerThread(name, tid);
    }
}
