/*
 * An Executor that takes a TaskPriority per task. Plain execute uses the priority given to
 * setDefaultPriority.
 */
package com.iflytek.common.threading.core.pool;

import java.util.concurrent.Executor;

/**
 * 按任务优先级执行的线程池；execute(Runnable) 使用默认优先级。
 */
public interface PriorityExecutor extends Executor {
    void execute(Runnable task, TaskPriority priority);

    void setDefaultPriority(TaskPriority priority);
}
