/*
 * Gives process-wide handlers from the one instance in TaskRunnerHolder: one on the main looper,
 * made with the instance, and one on a background HandlerThread started by the first
 * getWorkHandler call; synchronization keeps concurrent first calls from starting two threads.
 */
package com.iflytek.cbg.common.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class TaskRunner {

    private Handler mainHandler;

    private Handler workHandler;

    TaskRunner() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized Handler getMainHandler() {
        return TaskRunnerHolder.instance.mainHandler;
    }

    public static synchronized Handler getWorkHandler() {
        if (TaskRunnerHolder.instance.workHandler == null) {
            HandlerThread thread = new HandlerThread("TaskRunner");
            thread.start();
            TaskRunnerHolder.instance.workHandler = new Handler(thread.getLooper());
        }

        return TaskRunnerHolder.instance.workHandler;
    }
}
