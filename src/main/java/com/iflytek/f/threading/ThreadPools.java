/*
 * Static entry points onto the shared threading set-up in ThreadPoolManager. execute2 and every
 * pool from createPool both feed the one lazily built shared dispatcher; createPool only adds a
 * thread name, thread priority and task priority per pool. getCommonExecutor exposes a separate
 * executor, and the HandlerThread helpers build threads with the iFlyIME_ name prefix.
 */
package com.iflytek.f.threading;

import android.os.HandlerThread;

import com.iflytek.f.threading.impl.SharedThreadPoolExecutor;
import com.iflytek.f.threading.impl.ThreadPoolManager;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class ThreadPools {
    public static void execute2(Runnable task) {
        ThreadPoolManager.getSharedDispatcher().execute(task);
    }

    public static ExecutorService createPool(ThreadPriority priority, String threadName, int threadPriority) {
        return new SharedThreadPoolExecutor(ThreadPoolManager.getSharedDispatcher(), threadName, threadPriority, priority);
    }

    public static Executor getCommonExecutor() {
        return ThreadPoolManager.getCommonExecutor();
    }

    public static HandlerThread createHandlerThread(String threadName) {
        // Priority 0 is passed straight to HandlerThread as its thread priority.
        return createHandlerThread(threadName, 0);
    }

    public static HandlerThread createHandlerThread(String threadName, int priority) {
        // The thread is returned unstarted, so callers must start it before using its looper.
        return new HandlerThread("iFlyIME_" + threadName + '#', priority);
    }
}
