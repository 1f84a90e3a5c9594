/*
 * Chooses whether the enter key shows and acts as done or next.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.english;

public enum KeyAction {
    enter,
    next
}
