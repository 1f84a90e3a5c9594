/*
 * Click handler that reports the type of the keyboard currently shown in the given
 * CompositeXKeyboard to that keyboard's listener through onSelect, and does nothing when no
 * listener is set.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon;

import android.view.View;

class KeyboardTypeClickListener implements View.OnClickListener {
    final CompositeXKeyboard keyboard;

    KeyboardTypeClickListener(CompositeXKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View v) {
        if (this.keyboard.keyboardListener != null) {
            this.keyboard.keyboardListener.onSelect(this.keyboard.currentKeyboardView.getKeyboardType());
        }
    }
}
