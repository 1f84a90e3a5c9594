/*
 * Receives index bar touches: the letter touched, and the touch ending.
 */
package com.iflytek.printer.poetryworld.allpoets.view.pinyinsort;

public interface LetterUpdateListener {

    void onLetterSelected(String letter);

    void onClearSelection();
}
