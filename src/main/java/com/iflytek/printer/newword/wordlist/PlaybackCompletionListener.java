/*
 * Resets a word row once its pronunciation audio finishes: the word's state goes back to IDLE, the
 * loading animation stops and the speaker icon returns to the gray image.
 * WordListAdapter.playPronunciation builds it with the exact animation and icon that the play call
 * started, so it stops that animation and restores that icon.
 */
package com.iflytek.printer.newword.wordlist;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.iflytek.printer.R;
import com.iflytek.printer.newword.bean.PlaybackState;
import com.iflytek.printer.newword.bean.WordPlaybackInfo;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final WordPlaybackInfo word;
    final AnimationDrawable drawable;
    final ImageView icon;
    final WordListAdapter adapter;
    PlaybackCompletionListener(final WordListAdapter adapter, final WordPlaybackInfo word, final AnimationDrawable loadingAnimation, final ImageView imageView) {
        this.adapter = adapter;
        this.word = word;
        drawable = loadingAnimation;
        icon = imageView;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        word.setState(PlaybackState.IDLE);
        drawable.stop();
        icon.clearAnimation();
        icon.setImageResource(R.mipmap.speaker_gray);
    }
}
