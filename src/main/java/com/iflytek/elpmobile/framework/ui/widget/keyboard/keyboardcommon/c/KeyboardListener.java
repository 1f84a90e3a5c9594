/*
 * Callbacks for keyboard show, hide, enter, cancel and delete, index selection and clicks on an
 * Item.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.Item;

public interface KeyboardListener {
    void onShow();
    void onEnter();
    void onCancel();
    void onDelete();
    void onSelect(int index);
    void onItemClick(Item item);
    void onHide();
}
