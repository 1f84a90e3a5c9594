/*
 * Runnable that hides the actor's keyboard, posted to the main thread by the page's hideKeyboard
 * call.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.primary;

class HideKeyboardTask implements Runnable {
    final PrimarySubjectJSActor actor;

    HideKeyboardTask(PrimarySubjectJSActor actor) {
        this.actor = actor;
    }

    @Override
    public void run() {
        actor.mKeyboardHelper.hide();
    }
}
