package com.iflytek.cbg.common.task;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on the main thread, in post order. Like WorkerExecutor it cannot be shut down, and a
 * failing task does not stop the ones after it.
 */
public class MainExecutor extends AbstractExecutorService {

    private final Handler handler = new Handler(Looper.getMainLooper());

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
        handler.post(new SafeRunnable(runnable));
    }
}
