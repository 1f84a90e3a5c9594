/*
 * Keeps a word's selection in step with its row checkbox: the word's busy flag records the check,
 * and the row layout's selected state mirrors it. The change is then reported with a fresh
 * getSelectedCount, so the count already includes this check.
 */
package com.iflytek.printer.newword.wordlist;

import android.widget.CompoundButton;

import com.iflytek.printer.newword.bean.WordPlaybackInfo;

class WordCheckListener implements CompoundButton.OnCheckedChangeListener {
    final WordViewHolder holder;
    final WordListAdapter adapter;
    final WordPlaybackInfo word;
    final int position;


    WordCheckListener(final WordListAdapter adapter, final WordPlaybackInfo word, final WordViewHolder holder, final int adapterPosition) {
        this.adapter = adapter;
        this.word = word;
        this.holder = holder;
        this.position = adapterPosition;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        word.setBusy(isChecked);
        holder.rowLayout.setSelected(isChecked);

        if (adapter.checkListener != null) {
            adapter.checkListener.onCheckChanged(buttonView, isChecked, position, adapter.getSelectedCount());
        }
    }
}
