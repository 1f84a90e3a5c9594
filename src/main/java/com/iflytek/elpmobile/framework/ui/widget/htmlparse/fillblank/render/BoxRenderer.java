/*
 * Draws a blank as a filled rounded box split by a vertical divider. The one-based number is
 * centred in the left cell, and the span text, answer text or answer drawable go in the right
 * cell. measure computes and caches the answer width and label width. draw reuses those caches,
 * recomputing each only while it is still zero, and rebuilds the total with the same helpers so
 * the drawing matches the size reported to layout. The left and right width offsets add up the
 * same spacing values.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

class BoxRenderer extends AnswerRenderer {

    final BlankSpan owner;
    float answerWidth;
    float labelWidth;

    BoxRenderer(BlankSpan span) {
        super(span);
        this.owner = span;
        // Raises the span's shared floor width; it remains until another renderer constructor sets
        // its own.
        span.minWidth = 140;
    }

    /**
     * Right-cell width: answer plus span text plus textGap and rightGap, lifted to minWidth;
     * measureWidth also refreshes textWidth. Example: answer 50, no span text, gaps 10 and 10 give
     * 70, lifted to 140.
     */
    float measureWithText(Paint paint, float answerWidth) {
        float totalWidth = answerWidth + measureWidth(paint) + owner.textGap + owner.rightGap;
        return Math.max(owner.minWidth, totalWidth);
    }

    /**
     * Adds the label width, innerTop and innerBottom as space around the label, and both side
     * pads, then caps by maxWidth when positive. Example: 140 + label 14 + 10 + 10 + 10 + 10 =
     * 194.
     */
    float measureTotal(float textWidth, float indicatorWidth) {
        float totalWidth = textWidth + indicatorWidth + owner.innerTop + owner.innerBottom + owner.padLeft + owner.padRight;
        if (owner.maxWidth > 0) {
            totalWidth = Math.min(totalWidth, owner.maxWidth);
        }
        return totalWidth;
    }

    @Override
    float measure(Paint paint) {
        answerWidth = owner.sizer.measureWidth(paint);
        float textWidth = measureWithText(paint, answerWidth);
        labelWidth = owner.measureText(paint, owner.getIndexLabel());
        return measureTotal(textWidth, labelWidth);
    }

    @Override
    void draw(Canvas canvas, CharSequence text, int start, int end, float left, int top, int y, int bottom, Paint paint) {
        String label = owner.getIndexLabel();
        float width = answerWidth;
        // A zero cache means draw ran before measure (or the answer really measures zero), so the
        // answer is measured here and cached.
        if (Math.abs(width) < 1e-6) {
            width = owner.sizer.measureWidth(paint);
            answerWidth = width;
        }

        float textWidth = measureWithText(paint, width);
        float currentLabelWidth = labelWidth;
        if (currentLabelWidth == 0) {
            currentLabelWidth = owner.measureText(paint, label);
            labelWidth = currentLabelWidth;
        }

        float rectWidth = measureTotal(textWidth, currentLabelWidth);
        // The box spans the font's top to bottom around baseline y, widened by vPad on each side.
        float rectBottom = paint.getFontMetricsInt().bottom + y + owner.vPad;
        float rectTop = paint.getFontMetricsInt().top + y - owner.vPad;
        float rectRight = rectWidth - owner.padLeft - owner.padRight;
        // Offset of the divider from the box's left edge: the label plus the two inner margins.
        float dividerX = currentLabelWidth + owner.innerTop + owner.innerBottom;

        // For a drawable taller than the font, the box grows up and down by half the difference; a
        // 100 px drawable on a 40 px font adds 30 each way.
        if (owner.getAnswerDrawable() != null) {
            float drawableHeight = owner.clampedDrawableHeight(paint, owner.getAnswerDrawable());
            float fontHeight = paint.getFontMetrics().bottom - paint.getFontMetrics().top;
            if (drawableHeight > fontHeight) {
                float expand = (float) ((drawableHeight - fontHeight) / 2.0);
                rectBottom += expand;
                rectTop -= expand;
            }
        }

        // Fill first, then the divider, then the border last so the outline lies on top of both.
        owner.strokePaint.setColor(owner.fillColor);
        owner.strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(left + owner.padLeft, rectTop, left + owner.padLeft + rectRight, rectBottom, owner.cornerRadius, owner.cornerRadius, owner.strokePaint);

        owner.strokePaint.setColor(owner.normalColor);
        canvas.drawLine(left + owner.padLeft + dividerX, rectTop, left + owner.padLeft + dividerX, rectBottom, owner.strokePaint);

        owner.strokePaint.setColor(owner.getBorderColor());
        owner.strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(left + owner.padLeft, rectTop, left + owner.padLeft + rectRight, rectBottom, owner.cornerRadius, owner.cornerRadius, owner.strokePaint);

        // The label uses the span's textPaint in the line paint's colour; half the difference
        // between the two font heights, plus 2 px, shifts it so it sits centred vertically beside
        // the line text.
        owner.textPaint.setColor(paint.getColor());
        float labelGraphicWidth = owner.measureText(owner.textPaint, label);
        float verticalOffset = (paint.getFontMetrics().bottom - paint.getFontMetrics().top) -
                (owner.textPaint.getFontMetrics().bottom - owner.textPaint.getFontMetrics().top);
        float labelX = left + owner.padLeft + (dividerX - labelGraphicWidth) / 2.0f;
        float labelY = y - verticalOffset / 2.0f + 2;
        canvas.drawText(label, labelX, labelY, owner.textPaint);

        // Answer text is hidden while selected. Mode 4 centres it in the right cell but keeps it
        // at least textGap from the divider; otherwise it starts after textGap and the span's own
        // text.
        if (!TextUtils.isEmpty(owner.getAnswerText()) && !owner.selected) {
            float textOffset;
            if (owner.alignMode == 4) {
                float centeredX = left + owner.padLeft + dividerX;
                float centerMargin = (rectRight - dividerX - width) / 2.0f;
                float alignedBase = Math.max(centerMargin + (this.textWidth / 2.0f), owner.textGap);
                textOffset = centeredX + alignedBase;
            } else {
                textOffset = left + owner.padLeft + dividerX + owner.textGap + this.textWidth;
            }

            canvas.drawText(owner.getAnswerText(), textOffset, y, paint);
        }

        // The drawable may use the right cell from textGap after the divider to rightGap before
        // the right pad, at the box's full height; drawDrawable then shrinks and centres it.
        if (owner.getAnswerDrawable() != null) {
            Rect drawRect = new Rect();
            drawRect.left = (int) (left + owner.padLeft + dividerX + owner.textGap);
            drawRect.right = (int) (left + rectWidth - owner.padRight - owner.rightGap);
            drawRect.top = (int) rectTop;
            drawRect.bottom = (int) rectBottom;
            drawDrawable(canvas, owner.getAnswerDrawable(), drawRect, (int) left, y, paint);
        }

        // The span's own text starts the right cell, which is why answer text is offset by
        // textWidth.
        if (!TextUtils.isEmpty(owner.text)) {
            canvas.drawText(owner.text, left + owner.padLeft + dividerX + owner.textGap, y, paint);
        }
    }

    @Override
    public float getLeftWidth() {
        // Distance from the span's start to where non-centred answer content begins.
        return labelWidth + owner.innerTop + owner.innerBottom + owner.textGap + owner.padLeft + textWidth;
    }

    @Override
    public float getRightWidth() {
        // Sum of every horizontal spacing in the layout except the answer itself, ignoring the
        // minWidth floor and maxWidth cap.
        return labelWidth + owner.innerTop + owner.innerBottom + owner.padLeft + owner.padRight + owner.textGap + owner.rightGap + textWidth;
    }
}
