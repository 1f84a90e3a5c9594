/*
 * When a SpeakerView's clip ends, stops the speaking animation and puts the gray speaker icon back
 * in place.
 */
package com.iflytek.printer.commonui.OnlineAudioPlay;

import android.media.MediaPlayer;

import com.iflytek.printer.R;

class SpeakerCompletionListener implements MediaPlayer.OnCompletionListener
{
    final SpeakerView view;

    SpeakerCompletionListener(SpeakerView view)
    {
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        view.animation.stop();
        view.speakerIcon.clearAnimation();
        view.speakerIcon.setImageResource(R.mipmap.speaker_gray);
    }
}
