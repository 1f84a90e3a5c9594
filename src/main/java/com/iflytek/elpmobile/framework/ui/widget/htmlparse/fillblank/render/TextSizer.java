/*
 * Sizes a text answer: the width is the answer string measured with the line paint (zero when
 * empty), and the height is the font's full top-to-bottom extent whatever the content, so even an
 * empty answer gets a full-height box.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render;

import android.graphics.Paint;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.TextAnswerInput;

class TextSizer extends InputSizer {

    final BlankSpan owner;
    TextAnswerInput textInput;

    TextSizer(BlankSpan span) {
        super(span);
        this.owner = span;
    }

    @Override
    float measureWidth(Paint paint) {
        return owner.measureText(paint, textInput.mText);
    }

    @Override
    float measureHeight(Paint paint) {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        return metrics.bottom - metrics.top;
    }
}
