/*
 * Starts the owner's MediaPlayer as soon as the asynchronous preparation begun in playLocalFile
 * finishes.
 */
package com.iflytek.printer.commonui.OnlineAudioPlay;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener
{
    final AudioPlayer owner;

    PreparedListener(AudioPlayer owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp)
    {
        owner.mediaPlayer.start();
    }
}
