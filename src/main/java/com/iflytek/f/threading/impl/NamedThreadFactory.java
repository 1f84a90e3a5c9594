/*
 * Thread factory that names threads by category and wraps each task in PriorityRunnable so it runs
 * at a lowered thread priority.
 */
package com.iflytek.f.threading.impl;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCounter = new AtomicInteger(1);
    private final String namePrefix;

    public NamedThreadFactory(String categroy) {
        this.namePrefix = "iFlyIME_" + categroy + '#';
    }

    @Override
    public Thread newThread(Runnable runnable) {
        PriorityRunnable priorityRunnable = new PriorityRunnable(runnable);
        // Numbering starts at 1 and is atomic, so category common yields iFlyIME_common#1, #2 and
        // so on, even when threads are created concurrently.
        return new Thread(priorityRunnable, this.namePrefix + this.threadCounter.getAndIncrement());
    }
}
