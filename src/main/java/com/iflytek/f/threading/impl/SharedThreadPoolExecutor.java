/*
 * ExecutorService facade over a shared TaskDispatcher. Each instance stores only a thread name, a
 * thread priority and a task priority. Every execute call forwards the task to the dispatcher
 * tagged with those three values, so the threads belong to the dispatcher rather than to this
 * object.
 */
package com.iflytek.f.threading.impl;

import com.iflytek.common.threading.core.dispatch.DispatcherExecutorService;
import com.iflytek.common.threading.core.dispatch.TaskDispatcher;
import com.iflytek.common.threading.core.pool.TaskPriority;

public class SharedThreadPoolExecutor extends DispatcherExecutorService {
    private TaskPriority priority;
    private String threadName;
    private int threadPriority;

    public SharedThreadPoolExecutor(TaskDispatcher<TaskPriority> dispatcher, String threadName, int threadPriority, TaskPriority priority) {
        super(dispatcher);
        setThreadName(threadName, threadPriority);
        setPriority(priority);
    }

    public void setPriority(TaskPriority priority) {
        this.priority = priority;
    }

    public void setThreadName(String threadName, int priority) {
        this.threadName = threadName;
        this.threadPriority = priority;
    }

    /**
     * The setters may change the name and priorities later; each task uses whatever values are set
     * when execute is called.
     */
    @Override
    public void execute(Runnable task) {
        ((TaskDispatcher) this.dispatcher).dispatch(task, this.threadName, this.threadPriority, this.priority);
    }

    /**
     * The superclass shutdown runs first, and then this method always throws, so every caller sees
     * a RuntimeException.
     */
    @Override
    public void shutdown() {
        super.shutdown();
        throw new RuntimeException("the shared thread pool can't be shutdown.");
    }
}
