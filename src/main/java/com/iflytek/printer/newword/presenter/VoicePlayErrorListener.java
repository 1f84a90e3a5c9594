/*
 * Error listener for one pronunciation playback, which posts a runnable that stops the remembered
 * accent's animation.
 */
package com.iflytek.printer.newword.presenter;

import android.media.MediaPlayer;

class VoicePlayErrorListener implements MediaPlayer.OnErrorListener {
    final WordDetailPresenter presenter;
    final boolean uk;

    VoicePlayErrorListener(WordDetailPresenter presenter, boolean uk) {
        this.presenter = presenter;
        this.uk = uk;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        this.presenter.handler.post(new VoicePlayErrorRunnable(VoicePlayErrorListener.this));

        // Returning false makes MediaPlayer go on to call the completion listener as well.
        return false;
    }
}
