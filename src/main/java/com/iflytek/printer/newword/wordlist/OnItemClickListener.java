/*
 * Callback for a tap on a word row, given its position and word.
 */
package com.iflytek.printer.newword.wordlist;

import android.view.View;

import com.iflytek.printer.newword.bean.WordPlaybackInfo;

public interface OnItemClickListener {
    void onItemClick(View view, int position, WordPlaybackInfo word);
}
