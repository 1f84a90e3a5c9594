/*
 * Bridges the stock KeyboardView callbacks to an EnglishKeyboardPanel. Key codes go to the panel's
 * handleKey, and presses and releases feed the view's redraw check. Whole-text input goes straight
 * to the panel's listener, and every swipe only redraws the keys.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.english;

import android.inputmethodservice.KeyboardView;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.CharItem;

class EnglishKeyActionListener implements KeyboardView.OnKeyboardActionListener {

    final EnglishKeyboardPanel panel;

    EnglishKeyActionListener(EnglishKeyboardPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        panel.handleKey(primaryCode);
    }

    @Override
    public void onPress(int primaryCode) {
        // Paired with onRelease: the pressed code is stored so the view redraws all keys only if
        // the release reports a different code.
        this.panel.keyboardView.setMode(primaryCode);
    }

    @Override
    public void onRelease(int primaryCode) {
        this.panel.keyboardView.onModeChanged(primaryCode);
    }

    @Override
    public void onText(CharSequence text) {
        // Text input bypasses handleKey and is sent as one CharItem, and it is silently dropped
        // when no listener is set.
        CharItem itemEnkeyboard = new CharItem(panel.getKeyboardType(), text.toString());
        if (panel.keyboardListener != null) {
            panel.keyboardListener.onItemClick(itemEnkeyboard);
        }
    }

    @Override
    public void swipeLeft() {
        panel.keyboardView.refreshKeys();
    }

    @Override
    public void swipeRight() {
        panel.keyboardView.refreshKeys();
    }

    @Override
    public void swipeDown() {
        panel.keyboardView.refreshKeys();
    }

    @Override
    public void swipeUp() {
        panel.keyboardView.refreshKeys();
    }
}
