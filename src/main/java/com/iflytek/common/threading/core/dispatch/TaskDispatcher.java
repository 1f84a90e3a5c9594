/*
 * Implemented by DefaultTaskDispatcher; DispatcherExecutorService calls it through execute.
 */
package com.iflytek.common.threading.core.dispatch;

/**
 * 任务分发：execute 以默认优先级执行；dispatch 让任务在执行期间以给定线程名和线程优先级运行。
 */
public interface TaskDispatcher<P> {
    void execute(Runnable task);

    void dispatch(Runnable task, String threadName, int threadPriority, P priority);
}
