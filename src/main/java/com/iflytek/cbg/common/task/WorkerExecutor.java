/*
 * ExecutorService that runs tasks one at a time, in posting order, on a HandlerThread started by
 * the constructor, wrapping each in SafeRunnable so a failing task is printed and the thread
 * survives. It cannot be shut down: the shutdown and wait methods throw, and both status checks
 * report false.
 */
package com.iflytek.cbg.common.task;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

public class WorkerExecutor extends AbstractExecutorService {

    private final HandlerThread thread;

    private final Handler handler;

    public WorkerExecutor(String name) {
        this.thread = new HandlerThread(name);
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper());
    }

    @Override
    public void shutdown() {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Runnable> shutdownNow() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isShutdown() {
        return false;
    }

    @Override
    public boolean isTerminated() {
        return false;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void execute(Runnable runnable) {
        // A null task is posted too; SafeRunnable skips it when it runs.
        SafeRunnable safeRunnable = new SafeRunnable(runnable);
        this.handler.post(safeRunnable);
    }
}
