/*
 * Delivers one task's success on the main thread. The manager receives only the recognized result
 * and fires the callback and next task; the log receives the full engine result. It is skipped
 * when cancelled, because cancel already advanced the queue.
 */
package com.iflytek.hwe.recognize;

import android.util.Log;

import com.iflytek.hwe.core.IHWELibEngine;

/**
 * 识别成功回调
 */
class SuccessNotifier implements Runnable {

    final RecognitionTask task;
    final int code;
    final IHWELibEngine.Result result;

    SuccessNotifier(RecognitionTask task, int code, IHWELibEngine.Result result) {
        this.task = task;
        this.code = code;
        this.result = result;
    }

    @Override
    public void run() {
        if (task.cancelled) {
            Log.d("HWERecognizeManager", "onRecognizeSuccess but cancelled");
            return;
        }
        task.manager.onTaskSuccess(code, result.result, task);
        task.manager.notifyLogResult(code, result, task.params.word);
    }
}
