/*
 * Same shape as PositionChangeListener: one callback taking an int position.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c;

public interface PositionListener {
    void onPosition(int position);
}
