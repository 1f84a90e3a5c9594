/*
 * Reacts to answer input for one blank by reading and driving shared fields on a
 * PrimarySubjectJSActor. It may first ask the actor's keyboard helper to update the blank
 * position. Then, for handwritten input only, it moves to the next blank or posts a delayed
 * auto-submit on the actor's main handler.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.primary;

import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;

class AnswerInputWatcher implements AnswerInputListener {
    final PrimarySubjectJSActor actor;
    final AnswerInputItem inputItem;

    AnswerInputWatcher(PrimarySubjectJSActor actor, AnswerInputItem inputItem) {
        this.actor = actor;
        this.inputItem = inputItem;
    }

    @Override
    public void onAnswerInput(AnswerInput answerFont) {
        // Input with neither text nor an image path is ignored entirely.
        if (!TextUtils.isEmpty(answerFont.getText()) || !TextUtils.isEmpty(answerFont.getImagepath())) {
            // The double negation holds only when a blank is selected, that blank had an empty
            // value, and the typed text leaves no empty value behind.
            if (!(actor.mSelectBlankParamBean == null || !actor.mSelectBlankParamBean.hasEmptyBlankValue() || actor.containEmptyBlankValueAfterInput(answerFont.getText()))) {
                actor.mKeyboardHelper.updateBlankPosition(actor.mSelectBlankParamBean.blankIndex, actor.mSelectBlankParamBean.blankCount, false);
            }
            // Non-handwritten input stops here, so it never advances to another blank or
            // auto-submits.
            if (!inputItem.isHandWriteInput()) {
                return;
            }
            if (actor.mAutoNextBlankWhenInput) {
                if (actor.hasNextBlank()) {
                    actor.onActionNext();
                } else if (actor.mAutoSubmitWhenConfirm) {
                    // On the last blank with auto-submit enabled, action 2 runs after
                    // mAutoSubmitTimeSpace instead of immediately.
                    actor.mMainHandler.postDelayed(new AutoSubmitRunnable(this), actor.mAutoSubmitTimeSpace);
                }
            } else if (actor.hasNextBlank()) {
                actor.onActionNext();
            }
        }
    }
}
