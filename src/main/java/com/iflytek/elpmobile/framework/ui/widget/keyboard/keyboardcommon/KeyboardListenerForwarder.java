/*
 * Passes keyboard events from the child keyboard views to the external listener stored on the
 * MainKeyboardView. It reads that field on every call, so a listener set later still receives
 * events, and events are dropped while none is set. Delete is handled differently: it is not
 * forwarded and instead rebuilds the view's menu items.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c.KeyboardListener;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.Item;

class KeyboardListenerForwarder implements KeyboardListener {
    /**
     * Owning view; its keyboardListener field may be null, so each forward checks it first.
     */
    final MainKeyboardView view;

    KeyboardListenerForwarder(MainKeyboardView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(Item key) {
        if (this.view.keyboardListener != null)
            this.view.keyboardListener.onItemClick(key);
    }

    @Override
    public void onSelect(int keyboardType) {
        if (this.view.keyboardListener != null)
            this.view.keyboardListener.onSelect(keyboardType);
    }

    @Override
    public void onShow() {
        if (this.view.keyboardListener != null)
            this.view.keyboardListener.onShow();
    }

    @Override
    public void onHide() {
        if (this.view.keyboardListener != null)
            this.view.keyboardListener.onHide();
    }

    @Override
    public void onDelete() {
        this.view.refreshMenuItems();
    }

    @Override
    public void onEnter() {
        if (this.view.keyboardListener != null)
            this.view.keyboardListener.onEnter();
    }

    @Override
    public void onCancel() {
        if (this.view.keyboardListener != null) {
            this.view.keyboardListener.onCancel();
        }
    }
}
