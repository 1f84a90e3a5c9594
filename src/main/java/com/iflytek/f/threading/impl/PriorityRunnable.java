/*
 * Wraps a task so the running thread first sets its Android thread priority to 10, then runs the
 * task; the priority is left at that value afterwards.
 */
package com.iflytek.f.threading.impl;

import android.os.Process;

class PriorityRunnable implements Runnable {
    private Runnable task;

    PriorityRunnable(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public void run() {
        Process.setThreadPriority(10);
        this.task.run();
    }
}
