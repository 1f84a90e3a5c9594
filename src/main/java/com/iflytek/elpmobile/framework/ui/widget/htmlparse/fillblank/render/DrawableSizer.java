/*
 * Sizes a drawable answer through the span's helpers: the height is capped at maxDrawableHeight
 * and the width is scaled to keep the aspect ratio, using drawableInput, which createSizer sets
 * right after construction.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render;

import android.graphics.Paint;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.answerinput.AbstractDrawableAnswerInput;

class DrawableSizer extends InputSizer {

    final BlankSpan owner;
    AbstractDrawableAnswerInput drawableInput;

    DrawableSizer(BlankSpan span) {
        super(span);
        this.owner = span;
    }

    @Override
    float measureWidth(Paint paint) {
        return owner.measureDrawableWidth(paint, drawableInput.getDrawable());
    }

    @Override
    float measureHeight(Paint paint) {
        return owner.clampedDrawableHeight(paint, drawableInput.getDrawable());
    }
}
