/*
 * Turns edits in the EditText, or answers set directly, into the current blank's answer. It then
 * pushes all answers to the view and listeners and redraws the blank. Subclasses hook in with
 * saveState before each change and afterChange after it. The isSettingText flag keeps programmatic
 * text updates from being recorded twice.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AnswerInputItem;

import java.util.List;

abstract class FillBlankTextChangeHandler implements TextWatcher {

    final FillBlankInputActor actor;

    FillBlankTextChangeHandler(FillBlankInputActor actor) {
        this.actor = actor;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (HtmlLogger.isEnabled()) {
            HtmlLogger.debug("FillBlankInputActor", "onTextChanged : " + s);
        }
        // Skips changes made by applyAnswer itself, changes with no blank bound, and changes while
        // input is not VISIBLE, such as during a blank switch.
        if (actor.isSettingText || actor.currentBlank == null || actor.getInputVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text does not overwrite a blank whose answer is a drawable.
        if (TextUtils.isEmpty(s) && actor.currentBlank.getAnswerDrawable() != null) {
            return;
        }
        saveState();
        actor.currentBlank.setAnswerText(s.toString());
        afterChange();
        refreshUi();
    }

    abstract void saveState();

    abstract void afterChange();

    void refreshUi() {
        if (actor.keyboardHelper != null) {
            List<AnswerInputItem> inputs = actor.getAnswers();
            actor.htmlView.onBlankValuesUpdated(inputs);
            actor.notifyFillBlankContentChanged(inputs, actor.htmlView);
        }
        // When some blank sits in a table, the redraw is posted to run after the current event
        // instead of at once.
        if (!actor.hasInputBlank) {
            actor.refreshCurrentBlank();
        } else {
            actor.htmlView.postDelayed(new FillBlankRefreshTask(this), 0);
        }
    }

    public void applyAnswer(AnswerInputItem answer) {
        if (actor.currentBlank == null) {
            return;
        }
        saveState();
        actor.currentBlank.setAnswerInput(answer);
        if (actor.editText != null) {
            // Guards setText so that onTextChanged skips it, since setAnswerInput has already
            // stored the answer.
            actor.isSettingText = true;
            actor.editText.setText(actor.currentBlank.getText());
            actor.isSettingText = false;
        }
        afterChange();
        refreshUi();
    }

    public void clearAnswer() {
        applyAnswer(AnswerInputItem.createEmpty());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
