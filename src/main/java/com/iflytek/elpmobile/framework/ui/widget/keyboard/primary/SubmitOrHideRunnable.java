/*
 * When run, notifies the actor's submit listener if one is set. Otherwise it only hides the
 * keyboard helper.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.primary;

class SubmitOrHideRunnable implements Runnable {
    final PrimarySubjectJSActor actor;

    SubmitOrHideRunnable(PrimarySubjectJSActor actor) {
        this.actor = actor;
    }

    @Override
    public void run() {
        if (actor.mSubmitAnswerListener != null) {
            actor.mSubmitAnswerListener.onTrigger();
        } else {
            actor.mKeyboardHelper.hide();
        }
    }
}
