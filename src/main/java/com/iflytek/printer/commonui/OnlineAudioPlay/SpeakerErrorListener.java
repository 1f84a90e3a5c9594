/*
 * On a playback or download failure, returns a SpeakerView to its idle gray icon and shows a
 * toast.
 */
package com.iflytek.printer.commonui.OnlineAudioPlay;

import android.media.MediaPlayer;

import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;

class SpeakerErrorListener implements MediaPlayer.OnErrorListener
{
    final SpeakerView view;

    SpeakerErrorListener(SpeakerView view)
    {
        this.view = view;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
    {
        view.animation.stop();
        view.speakerIcon.clearAnimation();
        view.speakerIcon.setImageResource(R.mipmap.speaker_gray);
        // Code 1 comes from ProgressTask when a download fails, so it gets the network message.
        // Other codes, such as 0 from a bad data source, get the generic message.
        if (what == 1)
        {
            ToastUtil2.show(view.getContext(), R.string.speaker_network_fail, false);
        }
        else
        {
            ToastUtil2.show(view.getContext(), R.string.speaker_fail, false);
        }
        return false;
    }
}
