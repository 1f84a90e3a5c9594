/*
 * Drives the system soft input for the focus target's EditText, which it takes from
 * KeyboardManager, instead of the custom view. show and hide notify the state listener and the
 * focus target only when an EditText exists; without one, both return at once.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class KeyboardImeMode extends KeyboardInputMode {

    /**
     * Refers to the same object as the inherited helper field.
     */
    final KeyBoardHelper keyboardHelper;

    KeyboardImeMode(KeyBoardHelper helper) {
        super(helper);
        keyboardHelper = helper;
    }

    @Override
    void show() {
        EditText editText = KeyboardManager.getInstance().getEditText();
        if(editText == null) return;
        InputMethodManager inputMethodManager =
                (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);
        if(helper.stateListener != null) {
            helper.stateListener.onKeyboardShow();
        }
        KeyboardManager.getInstance().notifyKeyboardShown();
    }

    @Override
    void hide() {
        EditText editText = KeyboardManager.getInstance().getEditText();
        if (editText == null) {
            return;
        }

        InputMethodManager inputMethodManager =
                (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        if(helper.stateListener != null) {
            helper.stateListener.onKeyboardHide();
        }
        KeyboardManager.getInstance().notifyKeyboardHidden();
    }

    @Override
    boolean isShown() {
        // Always false, so the helper's isShowing reports false whenever this mode is active, even
        // while the soft input is on screen.
        return false;
    }
}
