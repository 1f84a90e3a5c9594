/*
 * Runs delayed auto-recognition after a stroke. scheduleAutoRecognize starts a fresh Timer whose
 * TimerCallbackTask calls onAutoRecognizeTimeout on the timer thread, and that posts an
 * AutoRecognizeTask to the view's UI thread. The recognizing flag marks a pending countdown.
 * cancelAutoRecognize clears the flag and stops the Timer, so a timeout that arrives after
 * cancellation is dropped.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.handwrite;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

class AutoRecognizeTimer implements AutoRecognizeCallback {

    final HandWriteKeyboardView keyboardView;
    Timer timer;
    TimerTask timerTask;
    boolean recognizing;

    AutoRecognizeTimer(HandWriteKeyboardView view) {
        keyboardView = view;
    }

    boolean isEngineRecognizing() {
        return keyboardView.recognizeEngine != null
                && keyboardView.recognizeEngine.isRecognizing();
    }

    void scheduleAutoRecognize() {
        if(!keyboardView.needRecognize) {
            return;
        }

        if(!keyboardView.supportAutoRecognize) {
            return;
        }

        if(isEngineRecognizing()) {
            return;
        }

        if(isPending()) {
            return;
        }

        recognizing = true;
        // A cancelled java.util.Timer cannot be reused, so each schedule makes a new one. The
        // delay is autoRecognizeInterval milliseconds, which defaults to 1000.
        timer = new Timer();
        TimerCallbackTask task = new TimerCallbackTask();
        // A weak reference, so the timer thread does not keep this object reachable.
        task.ownerRef = new WeakReference<>(this);
        timerTask = task;
        timer.schedule(task,
                keyboardView.autoRecognizeInterval);
    }

    boolean isPending() {
        return recognizing;
    }

    void cancelAutoRecognize() {
        recognizing = false;
        TimerTask localTask = timerTask;
        if(localTask != null) {
            localTask.cancel();
        }
        Timer localTimer = timer;
        if(localTimer != null) {
            localTimer.cancel();
        }
        timerTask = null;
        timer = null;
    }

    @Override
    public void onAutoRecognizeTimeout() {
        if(!recognizing) {
            return;
        }

        AutoRecognizeTask task = new AutoRecognizeTask(this);
        keyboardView.post(task);
    }
}
