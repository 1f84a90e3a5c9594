/*
 * Thread factory that numbers its threads from 1 in creation order. The atomic counter keeps the
 * numbers unique when threads are created concurrently.
 */
package com.iflytek.util.codec;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * TaskDispatcher 的工作线程：名为 "TaskDispatcher#序号"，后台优先级。
 */
final class TaskThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "TaskDispatcher#" + count.getAndIncrement());
        // NORM_PRIORITY - 1 is 4, one step below the default of 5.
        thread.setPriority(Thread.NORM_PRIORITY - 1);
        return thread;
    }
}
