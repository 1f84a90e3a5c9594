/*
 * Completion listener for one pronunciation playback. It remembers which accent was played and
 * posts a runnable to the presenter's handler that stops that accent's animation.
 */
package com.iflytek.printer.newword.presenter;

import android.media.MediaPlayer;

class VoicePlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final WordDetailPresenter presenter;
    final boolean uk;

    VoicePlayCompletionListener(WordDetailPresenter presenter, boolean uk) {
        this.presenter = presenter;
        this.uk = uk;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        this.presenter.handler.post(new VoicePlayCompletedRunnable(VoicePlayCompletionListener.this));
    }
}
