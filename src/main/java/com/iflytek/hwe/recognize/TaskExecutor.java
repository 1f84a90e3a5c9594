/*
 * Lazily creates one single-thread executor, so every submitted task runs on the same worker
 * thread in submission order and never overlaps another; null tasks are ignored.
 */
package com.iflytek.hwe.recognize;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务执行器(单例）
 */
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

    static void execute(Runnable task) {
        if (task == null) {
            return;
        }
        getExecutor().submit(task);
    }


}
