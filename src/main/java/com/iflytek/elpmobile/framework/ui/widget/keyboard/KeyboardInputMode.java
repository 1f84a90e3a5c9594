/*
 * A strategy for one way of presenting input; each instance is bound to a single KeyBoardHelper.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

abstract class KeyboardInputMode {

    final KeyBoardHelper helper;

    KeyboardInputMode(KeyBoardHelper helper) {
        this.helper = helper;
    }

    abstract void show();

    abstract void hide();

    abstract boolean isShown();
}
