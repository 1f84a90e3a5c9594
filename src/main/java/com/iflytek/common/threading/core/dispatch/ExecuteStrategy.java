/*
 * Lets callers choose how a prioritized task reaches an Executor.
 */
package com.iflytek.common.threading.core.dispatch;

import java.util.concurrent.Executor;

/**
 * 把带优先级的任务交给执行器的方式。
 */
public interface ExecuteStrategy<P> {
    void execute(Executor executor, Runnable task, P priority);
}
