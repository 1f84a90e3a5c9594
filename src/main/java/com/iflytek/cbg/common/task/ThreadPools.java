/*
 * Shared static executors; defaultExecutor is the very object workExecutor refers to.
 */
package com.iflytek.cbg.common.task;

public class ThreadPools {

    public static final MainExecutor mainExecutor = new MainExecutor();

    public static final WorkerExecutor workExecutor = new WorkerExecutor("work_executor");

    public static final WorkerExecutor defaultExecutor = workExecutor;

}
