/*
 * Connects an AnswerBuilder back to the keyboard. Finished single or multiple answers go to
 * KeyboardManager, which forwards them to the focus target, while image results go through the
 * helper's handleKeyAction.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder.AnswerBuilderListener;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.ValueItem;

import java.util.List;

class KeyboardAnswerCallback implements AnswerBuilderListener {

    final KeyboardEventHandler handler;

    KeyboardAnswerCallback(KeyboardEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnswerInputReady(AnswerInputItem item) {
        KeyboardManager.getInstance().onInputAnswer(item);
    }

    @Override
    public void onAnswerInputsReady(List<AnswerInputItem> answerInputItems) {
        KeyboardManager.getInstance().onMultiInputAnswer(answerInputItems);
    }


    /**
     * The item's value picks the branch in handleKeyAction, so only the codes handled there have
     * any effect.
     */
    @Override
    public void onImageAnswerReady(ValueItem item) {
        handler.helper.handleKeyAction(item);
    }
}
