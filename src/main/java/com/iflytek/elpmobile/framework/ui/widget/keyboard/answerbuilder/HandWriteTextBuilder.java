/*
 * Makes a handwriting text input from a StringItem, carrying its text and, when present, its icon
 * sized to its intrinsic bounds.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder;

import android.content.Context;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.HandWriteTextAnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.Item;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.StringItem;

/**
 * 手写text
 *
 */
public class HandWriteTextBuilder extends AnswerBuilder {

    private StringItem stringItem;

    protected HandWriteTextBuilder(Item item) {
        super(item);
        this.stringItem = (StringItem) item;
    }

    @Override
    public void renderInput(Context context) {
        if (stringItem == null) {
            return;
        }
        HandWriteTextAnswerInput item = new HandWriteTextAnswerInput();
        // Without an icon the input has no drawable and no id but is still sent with its text.
        if (stringItem.icon != null) {
            item.mDrawable = stringItem.icon;
            // Changes the bounds on the item's own icon object.
            item.mDrawable.setBounds(0, 0, item.mDrawable.getIntrinsicWidth(), item.mDrawable.getIntrinsicHeight());
            item.setDrawableId(generateId());
        }
        item.mText = stringItem.getText();
        notifyAnswerInput(item);
    }
}
