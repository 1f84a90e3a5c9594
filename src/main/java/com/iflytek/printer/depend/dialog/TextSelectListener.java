/*
 * Callback that receives a text chosen by the user.
 */
package com.iflytek.printer.depend.dialog;

public interface TextSelectListener {
    void onTextChosen(String text);
}
