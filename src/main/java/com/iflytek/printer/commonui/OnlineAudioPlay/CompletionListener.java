/*
 * When playback ends naturally, stops and releases the owner's MediaPlayer and tells the owner's
 * listener, with a null player. It then clears playing.
 */
package com.iflytek.printer.commonui.OnlineAudioPlay;

import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener
{
    final AudioPlayer owner;

    CompletionListener(AudioPlayer owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        owner.mediaPlayer.stop();
        owner.mediaPlayer.release();
        owner.mediaPlayer = null;
        if (owner.completionListener != null)
        {
            owner.completionListener.onCompletion(null);
        }
        // Because playing is cleared here, a later stop does not report completion a second time.
        owner.playing = false;
    }
}
