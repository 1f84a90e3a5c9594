/*
 * Shared thread pool exposed through the static executor field. execute() only submits work to it,
 * and getInstance() returns a singleton that holds no state of its own.
 */
package com.iflytek.util.codec;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池工具类
 *
 */
public final class TaskDispatcher {

    /**
     * CPU数量
     */
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * 核心线程池大小（cpu数量+1，最少2个，最多6个）
     */
    private static final int corePoolSize = Math.max(2, Math.min(cpuCount + 1, 6));

    /**
     * 最大线程池大小（cpu数量*2+1）
     */
    private static final int maxPoolSize = cpuCount * 2 + 1;

    private static final ThreadFactory threadFactory = new TaskThreadFactory();

    /**
     * The queue is unbounded. Once corePoolSize threads are busy, new tasks wait here and the pool
     * does not add threads toward maxPoolSize.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();

    private final static TaskDispatcher instance = new TaskDispatcher();

    /**
     * For example, 4 CPUs give core max(2, min(5, 6)) = 5 and max 9. 8 CPUs give core 6 and max
     * 17.
     */
    public final static ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 30, TimeUnit.SECONDS, workQueue, threadFactory);

    static {
        // Core threads may also time out, so every thread idle for 30 seconds ends and an idle
        // pool drops to zero threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public static TaskDispatcher getInstance() {
        return instance;
    }

    private TaskDispatcher() {
    }

    public static void execute(Runnable work) {
        executor.execute(work);
    }
}
