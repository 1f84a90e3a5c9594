/*
 * Turns a TextItem's LaTeX text into a handwriting LaTeX input. It draws the formula with the
 * shared TextPaint when one is set and otherwise reuses the item's ready-made icon.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.HandWriteLatextAnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.Item;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.TextItem;

/**
 * 手写Latex
 *
 */
public class HandWriteLatexBuilder extends AnswerBuilder {

    private TextItem textItem;

    protected HandWriteLatexBuilder(Item item) {
        super(item);
        textItem = (TextItem) item;
    }

    @Override
    public void renderInput(Context context) {
        // Null or empty text ends here with no notification.
        if (TextUtils.isEmpty(textItem.getText())) {
            return;
        }

        HandWriteLatextAnswerInput answerInput = new HandWriteLatextAnswerInput();
        answerInput.mTrackData = textItem.rect;
        answerInput.mLatext = textItem.getText();
        // With a paint set, a null bitmap leaves the input with no drawable and no id, yet it is
        // still sent below with its LaTeX text.
        if (textPaint != null) {
            Bitmap bitmap = LatexBitmaps.renderLatexBitmapDefaultColor(textItem.getText(), textPaint);
            if (bitmap != null) {
                BitmapDrawable textDrawable = new BitmapDrawable(context.getResources(), bitmap);
                textDrawable.setBounds(0, 0, textDrawable.getIntrinsicWidth(), textDrawable.getIntrinsicHeight());
                answerInput.mDrawable = textDrawable;
                answerInput.setDrawableId(generateId());
            }
        } else {
            // In this fallback the icon is used as is with its bounds untouched, and an id is
            // assigned even if the icon is null.
            answerInput.mDrawable = textItem.icon;
            answerInput.setDrawableId(generateId());
        }
        notifyAnswerInput(answerInput);
    }
}
