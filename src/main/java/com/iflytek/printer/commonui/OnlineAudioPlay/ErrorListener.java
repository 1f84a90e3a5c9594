/*
 * MediaPlayer error hook for AudioPlayer. It tears down the failed player and passes the original
 * error codes on unchanged.
 */
package com.iflytek.printer.commonui.OnlineAudioPlay;

import android.media.MediaPlayer;

class ErrorListener implements MediaPlayer.OnErrorListener
{
    final AudioPlayer owner;

    ErrorListener(AudioPlayer owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        // Releases and drops the player, clears playing, and notifies the owner's
        // errorListener.
        owner.mediaPlayer.stop();
        owner.mediaPlayer.release();
        owner.mediaPlayer = null;
        owner.playing = false;
        if (owner.errorListener != null)
        {
            owner.errorListener.onError(mp, what, extra);
        }
        // Returning false tells MediaPlayer the error was not handled, which makes it also invoke
        // its completion listener.
        return false;
    }
}
