/*
 * Runnable that delegates to the actor's innerDoKeyboardShowOrSwitch, so that call can be posted
 * or queued like any task.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.primary;

class KeyboardShowRunnable implements Runnable {
    final PrimarySubjectJSActor actor;

    KeyboardShowRunnable(PrimarySubjectJSActor actor) {
        this.actor = actor;
    }

    @Override
    public void run() {
        actor.innerDoKeyboardShowOrSwitch();
    }
}
