/*
 * Keyboard event callbacks with the same methods as KeyboardListener, plus onSizeChange, which
 * receives the new number of rows.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.Item;

public interface ExtendedKeyListener {
    void onShow();
    void onEnter();
    void onCancel();
    void onDelete();
    void onSelect(int index);
    void onItemClick(Item item);
    void onHide();
    void onSizeChange(int newRows);
}
