/*
 * Adapts a TaskDispatcher to ExecutorService. The submit and invoke methods inherited from
 * AbstractExecutorService end in execute, which forwards to the dispatcher's execute. One volatile
 * flag is the only lifecycle state, and after shutdown execute throws RejectedExecutionException.
 */
package com.iflytek.common.threading.core.dispatch;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * 没有自己线程的 ExecutorService：任务都交给分发器。shutdown 之后不再接收任务。
 */
public class DispatcherExecutorService extends AbstractExecutorService {

    protected final TaskDispatcher<?> dispatcher;
    private volatile boolean shutdown;

    public DispatcherExecutorService(TaskDispatcher<?> dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void execute(Runnable command) {
        if (shutdown) {
            throw new RejectedExecutionException("executor has been shut down");
        }
        dispatcher.execute(command);
    }

    @Override
    public void shutdown() {
        shutdown = true;
    }

    @Override
    public List<Runnable> shutdownNow() {
        shutdown = true;
        // Nothing is queued here, so there are no pending tasks to return.
        return Collections.emptyList();
    }

    @Override
    public boolean isShutdown() {
        return shutdown;
    }

    @Override
    public boolean isTerminated() {
        // Termination and awaitTermination report the flag directly; running tasks are not
        // tracked, and awaitTermination returns without waiting.
        return shutdown;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        return shutdown;
    }
}
