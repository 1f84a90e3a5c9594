/*
 * Process-wide owner of the threading resources. A static initializer sizes two pool configs from
 * the CPU count and builds the shared thread factory and dispatch strategy. getSharedDispatcher
 * and getCommonExecutor then create their executors lazily under the class lock, and both use that
 * same factory, so their threads are named iFlyIME_common# plus a number. getHandlerThread keeps
 * one record per name and restarts its HandlerThread whenever the previous thread is missing or
 * dead.
 */
package com.iflytek.f.threading.impl;

import android.os.HandlerThread;

import com.iflytek.f.threading.ThreadPriority;
import com.iflytek.common.threading.core.dispatch.DefaultTaskDispatcher;
import com.iflytek.common.threading.core.dispatch.ExecuteStrategy;
import com.iflytek.common.threading.core.dispatch.TaskDispatcher;
import com.iflytek.common.threading.core.pool.PoolConfig;
import com.iflytek.common.threading.core.pool.PooledPriorityExecutor;
import com.iflytek.common.threading.core.pool.PriorityExecutor;
import com.iflytek.common.threading.core.pool.TaskPriority;
import com.iflytek.common.threading.core.queue.TaskQueue;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    /**
     * Filled by the static initializer, which completes before any static getter can run.
     */
    private static final PoolConfig[] threadPoolConfigs = new PoolConfig[2];
    private static TaskDispatcher<TaskPriority> sharedDispatcher;
    private static ExecutorService commonExecutor;
    private static ThreadFactory threadFactory;
    private static ExecuteStrategy<TaskPriority> queueDispatcher;
    /**
     * Created on first use inside getHandlerThread and only touched while holding the class lock.
     */
    private static Map<String, NamedHandlerThread> namedThreads;

    public static TaskDispatcher<TaskPriority> getSharedDispatcher() {
        synchronized (ThreadPoolManager.class) {
            if (sharedDispatcher == null) {
                // The queue gets one level per pool config, which is two here.
                TaskQueue queue = new TaskQueue<>(threadPoolConfigs.length);
                PriorityExecutor threadPool = new PooledPriorityExecutor(threadPoolConfigs, queue, threadFactory);
                threadPool.setDefaultPriority(ThreadPriority.NORMAL);
                sharedDispatcher = new DefaultTaskDispatcher<>(threadPool, queueDispatcher);
            }
        }
        return sharedDispatcher;
    }

    public static ExecutorService getCommonExecutor() {
        synchronized (ThreadPoolManager.class) {
            if (commonExecutor == null) {
                // With core size 0 and a SynchronousQueue, no task waits: each submit uses an idle
                // thread or starts a new one, with no practical upper bound, and idle threads end
                // after 10 seconds.
                commonExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 10000L, TimeUnit.MILLISECONDS, new SynchronousQueue(), threadFactory);
            }
        }
        return commonExecutor;
    }

    /**
     * Static synchronized methods lock the class, the same lock the other getters take.
     */
    public static synchronized HandlerThread getHandlerThread(String name, int priority) {
        if (namedThreads == null) {
            namedThreads = new HashMap<>();
        }
        NamedHandlerThread record = namedThreads.get(name);
        if (record != null) {
            // A name stays bound to the priority it was first requested with; a request with a
            // different priority throws rather than returning a thread at the wrong priority.
            if (record.getPriority() != priority) {
                throw new RuntimeException("priority is not equal. thread name = " + name);
            }
        } else {
            record = new NamedHandlerThread(name, priority);
            namedThreads.put(name, record);
        }
        HandlerThread handlerThread = record.getThread();
        // A record whose thread is missing or has quit gets a freshly started thread with the same
        // name and priority.
        if (handlerThread == null || !handlerThread.isAlive()) {
            handlerThread = new HandlerThread(name, priority);
            handlerThread.start();
            record.setThread(handlerThread);
        }
        return handlerThread;
    }

    static {
        int nCpus = Runtime.getRuntime().availableProcessors();
        // Keeps the count at least 1 before scaling.
        nCpus = Math.max(nCpus, 1);
        // With 4 CPUs, maxPoolSize = clamp(8, 4, 6) = 6 and fastPoolSize = clamp(12, 10, 16) = 12,
        // and the second config halves these, rounding up, to 3 and 6. With 1 CPU they are 4 and
        // 10, then 2 and 5.
        int maxPoolSize = clamp(2 * nCpus, 4, 6);
        int fastPoolSize = clamp(3 * nCpus, 10, 16);
        threadPoolConfigs[0] = new PoolConfig(maxPoolSize, fastPoolSize, 10L, TimeUnit.SECONDS, false);
        // The second config keeps idle threads 5 seconds instead of 10 and passes true where the
        // first passes false.
        threadPoolConfigs[1] = new PoolConfig((maxPoolSize + 1) / 2, (fastPoolSize + 1) / 2, 5L, TimeUnit.SECONDS, true);
        threadFactory = new NamedThreadFactory("common");
        queueDispatcher = new PriorityExecutorDispatcher();
    }

    /**
     * Pins value into the range from min to max; for example, clamp(2, 4, 6) gives 4 and clamp(20,
     * 4, 6) gives 6.
     */
    private static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }
}
