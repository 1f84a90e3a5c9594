/*
 * Runs tasks on one ThreadPoolExecutor per PoolConfig, each fed by the TaskQueue entry at the same
 * index. execute picks the pool from urgent and wraps the task in a PriorityTask that carries its
 * priority and a global submission number. It then hands the task to the pool directly, or after a
 * delay through one lazily created scheduler thread.
 */
package com.iflytek.common.threading.core.pool;

import com.iflytek.common.threading.core.queue.TaskQueue;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 由若干线程池组成的优先级执行器：第一个池执行普通任务，urgent 大于 0 的任务进最后一个池；
 * 池内按 priority 从高到低、同级按提交先后执行。带 delay 的任务先等待 delay 毫秒再入队。
 */
public class PooledPriorityExecutor implements PriorityExecutor {

    private final ThreadPoolExecutor[] pools;
    private final AtomicLong sequence = new AtomicLong();
    private volatile TaskPriority defaultPriority;
    private ScheduledExecutorService delayTimer;

    public PooledPriorityExecutor(PoolConfig[] configs, TaskQueue<?> queue, ThreadFactory threadFactory) {
        // configs must not be empty, since execute reads pools[0] and pools[length - 1]; with a
        // single config, both pick the same pool.
        pools = new ThreadPoolExecutor[configs.length];
        for (int i = 0; i < configs.length; i++) {
            PoolConfig c = configs[i];
            // 无界优先级队列下只有常驻线程在工作，因此常驻线程数取配置的上限
            pools[i] = threadFactory == null
                    ? new ThreadPoolExecutor(c.maxPoolSize, c.maxPoolSize, c.keepAliveTime, c.unit, queue.get(i))
                    : new ThreadPoolExecutor(c.maxPoolSize, c.maxPoolSize, c.keepAliveTime, c.unit, queue.get(i), threadFactory);
            // Core timeout is enabled only with a positive keepAliveTime, because
            // ThreadPoolExecutor rejects core timeout with a zero keep-alive.
            pools[i].allowCoreThreadTimeOut(c.allowCoreThreadTimeOut && c.keepAliveTime > 0);
        }
    }

    @Override
    public void setDefaultPriority(TaskPriority priority) {
        defaultPriority = priority;
    }

    @Override
    public void execute(Runnable task) {
        // A null default priority means priority 0, no delay and the first pool.
        execute(task, defaultPriority);
    }

    @Override
    public void execute(Runnable task, TaskPriority priority) {
        if (task == null) {
            throw new NullPointerException("task is null");
        }
        final ThreadPoolExecutor pool = priority != null && priority.getUrgent() > 0
                ? pools[pools.length - 1] : pools[0];
        final PriorityTask wrapped = new PriorityTask(task, priority == null ? 0 : priority.getPriority(),
                sequence.getAndIncrement());
        int delay = priority == null ? 0 : priority.getDelay();
        if (delay > 0) {
            timer().schedule(new Runnable() {
                @Override
                public void run() {
                    pool.execute(wrapped);
                }
            }, delay, TimeUnit.MILLISECONDS);
        } else {
            pool.execute(wrapped);
        }
    }

    /**
     * Synchronized so that concurrent first delayed submissions share one scheduler thread.
     */
    private synchronized ScheduledExecutorService timer() {
        if (delayTimer == null) {
            delayTimer = Executors.newSingleThreadScheduledExecutor();
        }
        return delayTimer;
    }

    private static final class PriorityTask implements Runnable, Comparable<PriorityTask> {
        private final Runnable task;
        private final int priority;
        private final long order;

        PriorityTask(Runnable task, int priority, long order) {
            this.task = task;
            this.priority = priority;
            this.order = order;
        }

        @Override
        public void run() {
            task.run();
        }

        @Override
        public int compareTo(PriorityTask other) {
            if (priority != other.priority) {
                // Higher priority sorts first, e.g. 5 before 3; equal priorities order by
                // sequence, so order 7 runs before 8.
                return priority > other.priority ? -1 : 1;
            }
            return Long.compare(order, other.order);
        }
    }
}
