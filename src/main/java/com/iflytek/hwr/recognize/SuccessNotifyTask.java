/*
 * Delivers a success on the main thread; a task cancelled after posting is only logged. A null
 * first candidate becomes a failure with code -10001, posted again so it arrives through
 * FailNotifyTask and still advances the queue.
 */
package com.iflytek.hwr.recognize;

import android.util.Log;

class SuccessNotifyTask implements Runnable {
    final RecognizeTask task;
    final ChinesePhoneticRecognizeResult result;
    final int errCode;

    SuccessNotifyTask(RecognizeTask task, ChinesePhoneticRecognizeResult result, int errCode) {
        this.task = task;
        this.result = result;
        this.errCode = errCode;
    }

    public void run() {
        if (this.task.cancelled) {
            Log.d("HWRRecognizeManager", "onRecognizeSuccess but cancelled");
        } else {
            // The list is non-empty here, since RecognizeTask posts success only for a list with
            // at least one entry.
            PhoneticResult resultPhonetic = this.result.recognizeResultList.get(0);
            if (resultPhonetic == null) {
                Log.d("HWRRecognizeManager", "onRecognizeSuccess but result is null");
                this.task.postFail(-10001);
            } else {
                this.task.manager.onTaskSuccess(this.errCode, resultPhonetic, this.task, this.result);
            }
        }
    }
}
