/*
 * Wraps a runnable so a null target is skipped and any Throwable it throws is printed instead of
 * reaching the running thread.
 */
package com.iflytek.cbg.common.task;

public class SafeRunnable implements Runnable {

    private final Runnable runnable;

    public SafeRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable == null) {
            return;
        }

        try {
            runnable.run();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
