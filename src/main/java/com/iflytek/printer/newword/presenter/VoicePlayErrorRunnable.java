/*
 * Runs on the presenter's handler after a playback error and stops the pronunciation animation for
 * the listener's accent.
 */
package com.iflytek.printer.newword.presenter;

class VoicePlayErrorRunnable implements Runnable {
    final VoicePlayErrorListener listener;

    VoicePlayErrorRunnable(VoicePlayErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.presenter.view.stopPronunciationAnimation(this.listener.uk);
    }
}
