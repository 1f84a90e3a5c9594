/*
 * Holds a blank's index, value and enabled flag; reset clears all three.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon;

/**
 * 空状态
 * 包含空位置，值，标志等
 */
class BlankState {
    int index = 0;
    int value = 0;
    boolean enabled;

    void reset() {
        index = 0;
        value = 0;
        enabled = false;
    }
}
