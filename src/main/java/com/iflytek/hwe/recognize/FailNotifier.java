/*
 * Delivers one task's failure on the main thread. A cancelled task is skipped; otherwise the
 * manager fires the callback, starts the next task, then logs the failure.
 */
package com.iflytek.hwe.recognize;

/**
 * 识别失败回调
 */
class FailNotifier implements Runnable {

    final RecognitionTask task;
    final int errorCode;

    FailNotifier(RecognitionTask task, int errorCode) {
        this.task = task;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (task.cancelled) {
            return;
        }
        task.manager.onTaskFail(errorCode, task);
        task.manager.notifyLogFail(errorCode, task.params.word);
    }
}
