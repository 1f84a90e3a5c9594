/*
 * Turns one clicked key item into answer input. It picks an AnswerBuilder for the item, gives it
 * the focus target's text paint and a callback, and lets it render with the helper's activity.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard;

import android.text.TextPaint;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder.AnswerBuilder;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.Item;

public class KeyboardEventHandler {

    final KeyBoardHelper helper;

    public KeyboardEventHandler(KeyBoardHelper keyboardHelper) {
        this.helper = keyboardHelper;
    }

    void dispatchEvent(Item item) {
        if (item == null) {
            return;
        }

        AnswerBuilder builder = AnswerBuilder.createBuilder(item);
        // With no builder, the item produces no answer and is dropped.
        if (builder == null) {
            return;
        }
        // Null when no focus target is set.
        TextPaint textPaint = KeyboardManager.getInstance().getTextPaint();
        builder.setTextPaint(textPaint);
        builder.setListener(new KeyboardAnswerCallback(this));
        builder.renderInput(helper.activity);
    }

}
