/*
 * Runnable wrapper that calls clearFocus on the held actor each time it runs.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.primary;

class ClearFocusRunnable implements Runnable {
    final PrimarySubjectJSActor actor;

    ClearFocusRunnable(PrimarySubjectJSActor actor) {
        this.actor = actor;
    }

    @Override
    public void run() {
        actor.clearFocus();
    }
}
