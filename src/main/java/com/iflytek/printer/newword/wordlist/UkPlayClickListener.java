/*
 * Plays a word's UK pronunciation when its UK container is tapped and animates the holder's UK
 * speaker icon. The icon is read from the holder at click time, not stored.
 */
package com.iflytek.printer.newword.wordlist;

import android.view.View;

import com.iflytek.printer.newword.bean.WordPlaybackInfo;

class UkPlayClickListener implements View.OnClickListener {
    final WordViewHolder holder;
    final WordListAdapter adapter;
    final WordPlaybackInfo word;
    UkPlayClickListener(final WordListAdapter adapter, final WordViewHolder holder, final WordPlaybackInfo word) {
        this.adapter = adapter;
        this.holder = holder;
        this.word = word;
    }
    @Override
    public void onClick(View v) {
        adapter.playPronunciation(holder.ukIcon, word, true);
    }
}
