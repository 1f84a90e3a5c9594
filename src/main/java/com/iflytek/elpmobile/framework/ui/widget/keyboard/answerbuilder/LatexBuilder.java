/*
 * Renders a PlainTextItem's text as LaTeX with the shared TextPaint and sends a LaTeX input that
 * holds both the drawable and the source string.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.answerbuilder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.LatexAnswerInput;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.Item;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.d.a.PlainTextItem;

/**
 * 使用Latex数据生成
 *
 */
public class LatexBuilder extends AnswerBuilder {

    private PlainTextItem plainTextItem;

    protected LatexBuilder(Item item) {
        super(item);
        this.plainTextItem = (PlainTextItem) item;
    }

    @Override
    public void renderInput(Context context) {
        // Unlike the handwriting LaTeX builder there is no icon fallback: a missing paint, item or
        // text means the listener gets nothing.
        if (textPaint == null || plainTextItem == null || TextUtils.isEmpty(plainTextItem.text)) {
            return;
        }

        Bitmap bitmap = LatexBitmaps.renderLatexBitmapDefaultColor(plainTextItem.text, textPaint);
        // A failed render also returns without notifying.
        if (bitmap == null) {
            return;
        }
        BitmapDrawable textDrawable = new BitmapDrawable(context.getResources(), bitmap);
        textDrawable.setBounds(0, 0, textDrawable.getIntrinsicWidth(), textDrawable.getIntrinsicHeight());
        LatexAnswerInput answerInput =new LatexAnswerInput();
        answerInput.mDrawable = textDrawable;
        answerInput.setDrawableId(generateId());

        answerInput.mLatex = plainTextItem.text;

        notifyAnswerInput(answerInput);
    }
}
