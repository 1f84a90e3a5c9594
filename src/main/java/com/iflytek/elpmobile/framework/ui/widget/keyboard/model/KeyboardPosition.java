/*
 * Mutable holder for a single public int position value.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.model;

/**
 * @ClassName: KeyboardPosition
 */
public class KeyboardPosition {
    public int value;
}
