/*
 * Runnable wrapper that lowers the running thread to background priority before running the task.
 */
package com.iflytek.easytrans.core.thread.pool;

class PriorityRunnable implements Runnable {
    private Runnable target;

    PriorityRunnable(Runnable target) {
        this.target = target;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        target.run();
    }
}
