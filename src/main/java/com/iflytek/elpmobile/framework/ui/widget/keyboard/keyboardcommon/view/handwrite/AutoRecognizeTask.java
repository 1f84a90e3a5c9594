package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.handwrite;

class AutoRecognizeTask implements Runnable {

    final AutoRecognizeTimer timer;

    AutoRecognizeTask(AutoRecognizeTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        // Reset first so a later stroke-up can schedule again, even when the plate turns out to be
        // empty. The fired Timer is cancelled too, so its thread does not linger.
        this.timer.cancelAutoRecognize();
        if(this.timer.keyboardView.handWriteView.isEmpty()) {
            return;
        }

        // auto is true, so after a local result the strokes stay on the plate.
        this.timer.keyboardView.recognizeEngine.start(true);
    }
}
