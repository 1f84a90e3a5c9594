/*
 * Undoes a failed pronunciation play, with the same reset as the completion listener: IDLE state,
 * stopped loading animation and gray speaker icon on the icon the failed play animated.
 */
package com.iflytek.printer.newword.wordlist;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.iflytek.printer.R;
import com.iflytek.printer.newword.bean.PlaybackState;
import com.iflytek.printer.newword.bean.WordPlaybackInfo;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final WordPlaybackInfo word;
    final AnimationDrawable drawable;
    final ImageView icon;
    final WordListAdapter adapter;
    PlaybackErrorListener(final WordListAdapter adapter, final WordPlaybackInfo word, final AnimationDrawable loadingAnimation, final ImageView imageView) {
        this.adapter = adapter;
        this.word = word;
        drawable = loadingAnimation;
        icon = imageView;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        word.setState(PlaybackState.IDLE);
        drawable.stop();
        icon.clearAnimation();
        icon.setImageResource(R.mipmap.speaker_gray);
        // Returning false marks the error as unhandled, so MediaPlayer goes on to call its
        // completion callback if one is registered.
        return false;
    }
}
