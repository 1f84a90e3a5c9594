/*
 * Single-method callback that hands one int position to its implementer.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c;

public interface PositionChangeListener {
    void onPosition(int position);
}
