/*
 * ThreadFactory that numbers its threads and runs each task wrapped so it executes at background
 * priority.
 */
package com.iflytek.easytrans.core.thread.pool;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    private final String namePrefix;
    private final AtomicInteger threadCount = new AtomicInteger(1);

    public NamedThreadFactory(String prePrefix) {
        // With prefix common, threads are named iFlyIME_common#1, iFlyIME_common#2 and so on; the
        // atomic counter gives concurrent newThread calls distinct numbers.
        namePrefix = "iFlyIME_" + prePrefix + "#";
    }

    @Override
    public Thread newThread(Runnable r) {
        // The wrapper sets priority inside the new thread, since setThreadPriority acts on the
        // calling thread.
        PriorityRunnable priorityRunnable = new PriorityRunnable(r);
        return new Thread(priorityRunnable, namePrefix + threadCount.getAndIncrement());
    }
}
