/*
 * Single-method callback that receives a String of input text.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c;

public interface TextListener {
    void onInput(String input);
}
