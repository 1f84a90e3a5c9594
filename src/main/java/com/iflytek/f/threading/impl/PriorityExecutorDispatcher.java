/*
 * Execute strategy that passes each task together with its priority to the target executor. That
 * executor must be a PriorityExecutor, or the cast throws ClassCastException.
 */
package com.iflytek.f.threading.impl;

import com.iflytek.common.threading.core.dispatch.ExecuteStrategy;
import com.iflytek.common.threading.core.pool.PriorityExecutor;
import com.iflytek.common.threading.core.pool.TaskPriority;

import java.util.concurrent.Executor;

final class PriorityExecutorDispatcher implements ExecuteStrategy<TaskPriority> {
    PriorityExecutorDispatcher() {
    }

    @Override
    public void execute(Executor executor, Runnable task, TaskPriority priority) {
        ((PriorityExecutor) executor).execute(task, priority);
    }
}
