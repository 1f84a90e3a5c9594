/*
 * Single-answer handler picked when the actor is built without extern input: each item goes
 * through the base class text path and is sent to the page as it is.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.primary;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;

import java.util.List;

class CommonAnserInputHandler extends AbstractAnswerInputHandler {

    /**
     * Holds the same actor that was passed to the base constructor.
     */
    final PrimarySubjectJSActor actor;

    CommonAnserInputHandler(PrimarySubjectJSActor actor){
        super(actor);
        this.actor=actor;
    }

    @Override
    void inputAnswer(AnswerInputItem answerInput, AnswerInputListener l) {
        commonInputAnswer(answerInput,l);
    }

    @Override
    void multiInputAnswer(List<AnswerInputItem> inputs, AnswerInputListener listener) {

    }
}
