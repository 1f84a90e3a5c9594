/*
 * Immutable thread pool sizing settings, validated in the constructor.
 */
package com.iflytek.easytrans.core.thread.executor.config;

import java.util.concurrent.TimeUnit;

public class ExecutorConfig {
    public final int corePoolSize;
    public final int maxPoolSize;
    public final long keepAliveNanos;
    public final boolean allowCoreTimeout;

    public ExecutorConfig(int corePoolSize, int maxPoolSize, long keepAliveTime, TimeUnit unit,
                          boolean allowCoreTimeout) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        // Keep-alive is stored in nanoseconds, e.g. 10 SECONDS becomes 10,000,000,000.
        this.keepAliveNanos = unit.toNanos(keepAliveTime);
        this.allowCoreTimeout = allowCoreTimeout;
        // Rejects a negative core size, a max of zero or less, a max below core, or a negative
        // keep-alive; e.g. core 6 with max 4 throws IllegalArgumentException.
        if (corePoolSize < 0 ||
                maxPoolSize <= 0 ||
                maxPoolSize < corePoolSize ||
                keepAliveTime < 0) {
            throw new IllegalArgumentException();
        }
    }
}
