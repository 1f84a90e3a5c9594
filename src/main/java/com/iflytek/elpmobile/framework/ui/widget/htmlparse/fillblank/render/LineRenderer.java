/*
 * Draws a blank as an underline in the border colour, with the span's text before it and, for
 * numbered blanks, an "n." label over it. Its width is a fixed base of 140 plus extraWidth, the
 * measured span text and both pads, so it does not depend on the answer. draw recomputes that
 * width each time instead of caching it.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

class LineRenderer extends UnderlineBlankSpan {

    final BlankSpan owner;
    float baseWidth = 140;
    float extraWidth;

    LineRenderer(BlankSpan span) {
        super(span);
        this.owner = span;
        extraWidth = 0;
    }

    private String getNumberLabel() {
        return String.format("%d.", owner.index + 1);
    }

    @Override
    float measure(Paint paint) {
        // Example: with no span text and pads of 10 this gives 140 + 0 + 0 + 10 + 10 = 160.
        return baseWidth + extraWidth + measureWidth(paint) + owner.padLeft + owner.padRight;
    }

    @Override
    void draw(Canvas canvas, CharSequence text, int start, int end, float left, int top, int y, int bottom, Paint paint) {
        owner.textPaint.setColor(owner.getBorderColor());
        float totalWidth = measure(paint);
        String label = getNumberLabel();
        float labelWidth = owner.measureText(owner.textPaint, label);
        // The line sits at the font's bottom below baseline y and runs from after the span text to
        // the right pad.
        float lineY = paint.getFontMetrics().bottom + y;
        owner.strokePaint.setColor(owner.getBorderColor());
        owner.strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(left + owner.padLeft + textWidth + extraWidth, lineY, left + totalWidth - owner.padRight, lineY, owner.strokePaint);

        // Shown only for numbered blanks; centred on the total width, shifted right by half the
        // span text width.
        if (owner.count > 1 && owner.showNumber) {
            float labelX = left + (totalWidth - labelWidth) / 2.0f + textWidth / 2.0f;
            canvas.drawText(label, labelX, y, owner.textPaint);
        }

        if (!TextUtils.isEmpty(owner.text)) {
            // The span text uses textPaint, so it takes the border colour set above rather than
            // the line paint's colour.
            canvas.drawText(owner.text, left + owner.padLeft, y, owner.textPaint);
        }
    }
}
