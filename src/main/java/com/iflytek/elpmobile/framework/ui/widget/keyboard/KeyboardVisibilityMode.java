/*
 * Shows the custom keyboard by toggling its view's visibility. show notifies the focus target on
 * every call, but changes the view and tells the state listener only when the view was hidden.
 * hide does all of its work only when the view was visible, and resets the keyboards as it goes.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

import android.view.View;

class KeyboardVisibilityMode extends KeyboardInputMode {

    final KeyBoardHelper keyboardHelper;

    KeyboardVisibilityMode(KeyBoardHelper helper) {
        super(helper);
        keyboardHelper = helper;
    }

    @Override
    void show() {
        int visibility = keyboardHelper.keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardHelper.keyboardView.setVisibility(View.VISIBLE);
            keyboardHelper.keyboardView.showKeyboard();
            if (helper.stateListener != null) {
                helper.stateListener.onKeyboardShow();
            }
            // Runs after the view becomes visible, because refreshKeyboardState ignores a hidden
            // view.
            keyboardHelper.refreshKeyboardState();
        }
        KeyboardManager.getInstance().notifyKeyboardShown();
    }

    @Override
    void hide() {
        if (keyboardHelper.keyboardView.getVisibility() == View.VISIBLE) {
            keyboardHelper.keyboardView.setVisibility(View.GONE);
            keyboardHelper.keyboardView.resetAllKeyboards();
            if (helper.stateListener != null) {
                helper.stateListener.onKeyboardHide();
            }
            KeyboardManager.getInstance().notifyKeyboardHidden();
        }
    }

    @Override
    boolean isShown() {
        // INVISIBLE counts as not shown, in line with show, which treats INVISIBLE the same as
        // GONE.
        return keyboardHelper.keyboardView.getVisibility() == View.VISIBLE;
    }
}
