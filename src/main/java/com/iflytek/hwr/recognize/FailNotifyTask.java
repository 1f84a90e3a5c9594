/*
 * Reports a failure on the main handler. It does nothing once the task is cancelled; otherwise it
 * hands the code to RecognizeManager.onTaskFail, which also starts the next queued task.
 */
package com.iflytek.hwr.recognize;

class FailNotifyTask implements Runnable {
    final RecognizeTask task;
    final int errCode;

    FailNotifyTask(RecognizeTask task, int errCode) {
        this.task = task;
        this.errCode = errCode;
    }

    public void run() {
        if (!this.task.cancelled) {
            this.task.manager.onTaskFail(this.errCode, this.task);
        }

    }
}
