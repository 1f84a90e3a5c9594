/*
 * Receives the list position of a tapped poet row.
 */
package com.iflytek.printer.poetryworld.allpoets.view.pinyinsort;

public interface PoetClickListener {
    void onItemClick(int position);
}
