/*
 * Forwards a click on a word row to the adapter's item click listener, with the position and word
 * captured at bind time. The listener is read at click time, so one set after binding still gets
 * the click.
 */
package com.iflytek.printer.newword.wordlist;

import android.view.View;

import com.iflytek.printer.newword.bean.WordPlaybackInfo;

class ItemClickListener implements View.OnClickListener {
    final WordListAdapter adapter;
    final int position;
    final WordPlaybackInfo word;

    ItemClickListener(final WordListAdapter adapter, final int adapterPosition, final WordPlaybackInfo word) {
        this.adapter = adapter;
        this.position = adapterPosition;
        this.word = word;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position, word);
        }
    }
}
