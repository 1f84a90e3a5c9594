/*
 * Runs tasks on a supplied Executor, optionally through an ExecuteStrategy that receives the
 * priority. dispatch wraps the task so the worker thread carries the requested name and Linux
 * thread priority only while that task runs. execute hands the task over unchanged and bypasses
 * the strategy.
 */
package com.iflytek.common.threading.core.dispatch;

import android.os.Process;

import java.util.concurrent.Executor;

public class DefaultTaskDispatcher<P> implements TaskDispatcher<P> {

    private final Executor executor;
    private final ExecuteStrategy<P> strategy;

    public DefaultTaskDispatcher(Executor executor, ExecuteStrategy<P> strategy) {
        this.executor = executor;
        this.strategy = strategy;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }

    @Override
    public void dispatch(final Runnable task, final String threadName, final int threadPriority, P priority) {
        Runnable named = new Runnable() {
            @Override
            public void run() {
                Thread thread = Thread.currentThread();
                String oldName = thread.getName();
                int tid = Process.myTid();
                // The old name and priority are captured on the worker thread itself, because
                // pooled threads are reused by later tasks.
                int oldPriority = Process.getThreadPriority(tid);
                if (threadName != null) {
                    thread.setName(threadName);
                }
                Process.setThreadPriority(threadPriority);
                try {
                    task.run();
                } finally {
                    // Restored in finally so that a task that throws does not leave its name or
                    // priority on the pooled thread.
                    thread.setName(oldName);
                    Process.setThreadPriority(oldPriority);
                }
            }
        };
        if (strategy != null) {
            // Without a strategy, the priority argument is ignored.
            strategy.execute(executor, named, priority);
        } else {
            executor.execute(named);
        }
    }
}
