/*
 * Runs one recognition on the executor's worker thread. It feeds params to the engine, reads the
 * result, and posts a success or failure notifier to the manager's main-thread handler. cancelled
 * is checked here before starting, and again by each notifier before delivery.
 */
package com.iflytek.hwe.recognize;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.hwe.core.IHWELibEngine;

/**
 * 识别任务
 */
class RecognitionTask implements Runnable {

    final RecognitionManager manager;
    RecognitionCallback listener;
    RecognizeParams params;
    TaskHandle handle;
    boolean cancelled;

    RecognitionTask(RecognitionManager manager, RecognizeParams params, RecognitionCallback listener) {
        this.manager = manager;
        this.params = params;
        this.listener = listener;
        this.handle = new TaskHandle();
    }

    void cancel() {
        cancelled = true;
    }

    /**
     * Null-safe comparison of task ids, so a handle matches only the task that created it.
     */
    boolean matches(TaskHandle handle1) {
        if (handle1 == null) {
            return false;
        }
        return TextUtils.equals(handle.getTaskId(), handle1.getTaskId());
    }

    @Override
    public void run() {
        // A task cancelled while waiting in the executor does no engine work and posts nothing.
        if (cancelled) {
            return;
        }
        long startTime = System.currentTimeMillis();
        // 喂入笔迹数据
        int inputResult = IHWELibEngine.getInstance().input(params.xCoords, params.yCoords, params.strokeCounts, params.word);

        // A non-zero input code is reported as the failure code, and getResult is not called.
        if (inputResult != 0) {
            postFailure(inputResult);
        } else {
            IHWELibEngine.Result result = IHWELibEngine.getInstance().getResult();
            // A null result becomes -9999 and takes the failure path. Because of this,
            // SuccessNotifier is only ever given a non-null result.
            int retValue = result == null ? -9999 : result.retValue;

            if (retValue != 0) {
                postFailure(retValue);
            } else {
                postResult(retValue, result);
            }
        }

        Log.d("HWERecognizeManager", "recognize cost = " + (System.currentTimeMillis() - startTime));
    }

    void postFailure(int errorCode) {
        manager.handler.post(new FailNotifier(this, errorCode));
    }

    void postResult(int retValue, IHWELibEngine.Result result) {
        manager.handler.post(new SuccessNotifier(this, retValue, result));
    }
}
