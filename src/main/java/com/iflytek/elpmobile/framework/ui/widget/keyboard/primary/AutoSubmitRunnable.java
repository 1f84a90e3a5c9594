/*
 * Deferred task that fires keyboard action 2 on the actor reached through its watcher.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.primary;

class AutoSubmitRunnable implements Runnable {
    final AnswerInputWatcher watcher;

    AutoSubmitRunnable(AnswerInputWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        watcher.actor.invokeKeyboardAction(2);
    }
}
