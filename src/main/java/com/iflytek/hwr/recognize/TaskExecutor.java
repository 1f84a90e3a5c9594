/*
 * Runs submitted tasks in order on one lazily created background thread, so recognition tasks
 * never run in parallel.
 */
package com.iflytek.hwr.recognize;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class TaskExecutor {
    private static ExecutorService executor;

    private TaskExecutor() {
    }

    private static ExecutorService getExecutor() {
        if (executor == null) {
            synchronized (TaskExecutor.class) {
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
            }
        }

        return executor;
    }

    /**
     * Null tasks are ignored; the Future from submit is dropped, so an exception thrown by a task
     * is not reported here.
     */
    static void submit2(Runnable task) {
        if (task != null) {
            getExecutor().submit(task);
        }
    }
}
