/*
 * Gives static access to a main-thread Handler and a lazily started background Handler, both
 * stored on the one ThreadHandlers instance in HandlerHolder.
 */
package com.iflytek.easytrans.core.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadHandlers {
    private Handler mainHandler;
    private Handler taskHandler;

    ThreadHandlers() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized Handler getMainHandler() {
        return HandlerHolder.instance.mainHandler;
    }

    /**
     * The first call starts the TaskRunner thread and caches its Handler; synchronized keeps
     * concurrent first calls from starting two threads, and getLooper waits until the started
     * thread has a Looper.
     */
    public static synchronized Handler getTaskHandler() {
        Handler handler = HandlerHolder.instance.taskHandler;
        if (handler == null) {
            HandlerThread thread = HandlerThreads.createHandlerThread("TaskRunner");
            thread.start();
            handler = new Handler(thread.getLooper());
            HandlerHolder.instance.taskHandler = handler;
        }
        return handler;
    }
}
