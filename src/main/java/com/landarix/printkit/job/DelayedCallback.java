/*
 * Runs on its own thread: it sleeps for the given number of milliseconds, then tells the owning
 * work thread's printer listener, if one is set, that printing finished.
 */
package com.landarix.printkit.job;

class DelayedCallback implements Runnable {
    final WorkThread owner;
    final int delay;

    DelayedCallback(final WorkThread owner, final int delay) {
        super();
        this.owner = owner;
        this.delay = delay;
    }

    @Override
    public void run() {
        // A failed or interrupted sleep is only logged, and the listener is still called, just
        // earlier.
        try {
            Thread.sleep(this.delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.owner.printer.listener != null) {
            this.owner.printer.listener.onPrintFinished();
        }
    }
}
