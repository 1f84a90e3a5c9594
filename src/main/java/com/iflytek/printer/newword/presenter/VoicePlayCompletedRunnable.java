/*
 * Runs on the presenter's handler after playback ends and stops the pronunciation animation for
 * the accent the listener was created with.
 */
package com.iflytek.printer.newword.presenter;

class VoicePlayCompletedRunnable implements Runnable {
    final VoicePlayCompletionListener listener;

    VoicePlayCompletedRunnable(VoicePlayCompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.presenter.view.stopPronunciationAnimation(this.listener.uk);
    }
}
