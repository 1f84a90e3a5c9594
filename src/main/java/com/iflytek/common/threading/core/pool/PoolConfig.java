/*
 * Immutable settings for one pool, which PooledPriorityExecutor reads when it builds each
 * ThreadPoolExecutor.
 */
package com.iflytek.common.threading.core.pool;

import java.util.concurrent.TimeUnit;

/**
 * 一个线程池的配置：常驻线程数、最多线程数、空闲线程存活时间，以及常驻线程空闲时是否也退出。
 */
public class PoolConfig {
    public final int corePoolSize;
    public final int maxPoolSize;
    public final long keepAliveTime;
    public final TimeUnit unit;
    public final boolean allowCoreThreadTimeOut;

    public PoolConfig(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit unit, boolean allowCoreThreadTimeOut) {
        this.corePoolSize = corePoolSize;
        // Max is raised to core when it is smaller, e.g. core 4 and max 2 give max 4, so
        // ThreadPoolExecutor does not reject the sizes.
        this.maxPoolSize = Math.max(corePoolSize, maxPoolSize);
        this.keepAliveTime = keepAliveTime;
        this.unit = unit;
        this.allowCoreThreadTimeOut = allowCoreThreadTimeOut;
    }
}
