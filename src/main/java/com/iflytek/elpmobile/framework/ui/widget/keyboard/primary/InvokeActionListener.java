/*
 * Answer input listener that ignores the input it receives and always triggers keyboard action 2
 * on the actor, the same action AutoSubmitRunnable fires.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.primary;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInput;

class InvokeActionListener implements AnswerInputListener {
    final PrimarySubjectJSActor actor;

    InvokeActionListener(PrimarySubjectJSActor actor) {
        this.actor = actor;
    }

    @Override
    public void onAnswerInput(AnswerInput answerFont) {
        actor.invokeKeyboardAction(2);
    }
}
