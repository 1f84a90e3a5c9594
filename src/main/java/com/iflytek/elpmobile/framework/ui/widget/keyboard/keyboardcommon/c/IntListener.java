/*
 * Single-method callback that passes one int index to its implementer.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c;

public interface IntListener {
    void onIndex(int index);
}
