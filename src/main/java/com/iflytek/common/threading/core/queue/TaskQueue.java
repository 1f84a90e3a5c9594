/*
 * Holds a fixed set of priority-ordered blocking queues, one per pool, picked by index; each queue
 * is unbounded and orders its elements by their natural ordering.
 */
package com.iflytek.common.threading.core.queue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 若干条按优先级排序的任务队列，每个线程池一条。队列元素须可比较（Comparable）。
 */
public class TaskQueue<T extends Runnable> {

    private final BlockingQueue<Runnable>[] queues;

    @SuppressWarnings("unchecked")
    public TaskQueue(int count) {
        queues = new BlockingQueue[count];
        for (int i = 0; i < count; i++) {
            // PriorityBlockingQueue needs Comparable elements; offering a Runnable that is not
            // Comparable fails with ClassCastException.
            queues[i] = new PriorityBlockingQueue<>();
        }
    }

    public int size() {
        return queues.length;
    }

    public BlockingQueue<Runnable> get(int index) {
        return queues[index];
    }
}
