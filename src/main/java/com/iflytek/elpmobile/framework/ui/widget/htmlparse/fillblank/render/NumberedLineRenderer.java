/*
 * Draws a numbered blank as an underline along the bottom of an unpainted box. An "n." label sits
 * in the left part and the span text, answer text or answer drawable follow it. measure caches the
 * answer and label widths. draw reuses them, recomputing each only while it is zero, so its width
 * matches layout. leftExtra and rightExtra start at zero, and gapBefore (5) and gapAfter (10) set
 * the spacing around the answer.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

class NumberedLineRenderer extends AnswerRenderer {

    final BlankSpan owner;
    float answerWidth;
    float labelWidth;
    float leftExtra;
    float rightExtra;
    int gapBefore;
    int gapAfter;

    NumberedLineRenderer(BlankSpan span) {
        super(span);
        this.owner = span;
        span.minWidth = 140;
        leftExtra = 0;
        rightExtra = 0;
        gapBefore = 5;
        gapAfter = 10;
    }

    /**
     * Example: answer 80 plus gaps 5 and 10, no span text, gives 95, lifted to the 140 floor.
     */
    float measureWithText(Paint paint, float answerWidth) {
        float totalWidth = answerWidth + gapBefore + gapAfter + measureWidth(paint);
        return Math.max(owner.minWidth, totalWidth);
    }

    float measureTotal(float textWidth, float indicatorWidth) {
        // Example: 140 + label 12 + 0 + 0 + 10 + 10 = 172, capped by maxWidth when positive.
        float totalWidth = textWidth + indicatorWidth + leftExtra + rightExtra + owner.padLeft + owner.padRight;
        if (owner.maxWidth > 0) {
            totalWidth = Math.min(totalWidth, owner.maxWidth);
        }
        return totalWidth;
    }

    @Override
    float measure(Paint paint) {
        answerWidth = owner.sizer.measureWidth(paint);
        float textWidth = measureWithText(paint, answerWidth);
        labelWidth = owner.measureText(paint, getNumberLabel());
        return measureTotal(textWidth, labelWidth);
    }

    private String getNumberLabel() {
        return String.format("%d.", owner.index + 1);
    }

    @Override
    void draw(Canvas canvas, CharSequence text, int start, int end, float left, int top, int y, int bottom, Paint paint) {
        String label = getNumberLabel();
        float width = answerWidth;
        // A zero cache means draw ran before measure, so the answer is measured here and cached.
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
        float rectBottom = paint.getFontMetricsInt().bottom + y + owner.vPad;
        float rectTop = paint.getFontMetricsInt().top + y - owner.vPad;
        float lineWidth = rectWidth - owner.padLeft - owner.padRight;
        // No divider is drawn; this offset marks where the answer area begins after the label.
        float dividerX = currentLabelWidth + leftExtra + rightExtra;

        if (owner.getAnswerDrawable() != null) {
            float drawableHeight = owner.clampedDrawableHeight(paint, owner.getAnswerDrawable());
            float fontHeight = paint.getFontMetrics().bottom - paint.getFontMetrics().top;
            // Applied without a size check, so a drawable shorter than the font moves the
            // underline up; a 30 px drawable on a 40 px font gives -5 each side.
            float expand = (drawableHeight - fontHeight) / 2.0f;
            rectBottom += expand;
            rectTop -= expand;
        }

        owner.strokePaint.setColor(owner.getBorderColor());
        owner.strokePaint.setStyle(Paint.Style.STROKE);
        // The only box edge drawn is the bottom, as an underline in the border colour.
        canvas.drawLine(left + owner.padLeft, rectBottom, left + owner.padLeft + lineWidth, rectBottom, owner.strokePaint);

        // The label uses textPaint in the border colour and is centred in the label area, shifted
        // by half the font height difference plus 2 px.
        owner.textPaint.setColor(owner.getBorderColor());
        float labelGraphicWidth = owner.measureText(owner.textPaint, label);
        float verticalOffset = (paint.getFontMetrics().bottom - paint.getFontMetrics().top) -
                (owner.textPaint.getFontMetrics().bottom - owner.textPaint.getFontMetrics().top);
        float labelX = left + owner.padLeft + (dividerX - labelGraphicWidth) / 2.0f;
        float labelY = y - verticalOffset / 2.0f + 2;
        canvas.drawText(label, labelX, labelY, owner.textPaint);

        if (!TextUtils.isEmpty(owner.getAnswerText()) && !owner.selected) {
            float textOffset;
            // Mode 4 centres the answer in the space after the label, keeping at least gapBefore;
            // otherwise it starts after gapBefore and the span text.
            if (owner.alignMode == 4) {
                float centeredX = left + owner.padLeft + dividerX;
                float centerMargin = (lineWidth - dividerX - width) / 2.0f;
                float alignedBase = Math.max(centerMargin + (this.textWidth / 2.0f), gapBefore);
                textOffset = centeredX + alignedBase;
            } else {
                textOffset = left + owner.padLeft + dividerX + gapBefore + this.textWidth;
            }

            canvas.drawText(owner.getAnswerText(), textOffset, y, paint);
        }

        if (owner.getAnswerDrawable() != null) {
            Rect drawRect = new Rect();
            drawRect.left = (int) (left + owner.padLeft + dividerX + gapBefore);
            drawRect.right = (int) (left + rectWidth - owner.padRight - gapAfter);
            drawRect.top = (int) rectTop;
            drawRect.bottom = (int) rectBottom;
            // The background is filled, inset 5 px top and bottom, before drawDrawable so the
            // drawable paints over it.
            if (owner.hasBackground()) {
                owner.strokePaint.setColor(Color.parseColor("#E6EEF6"));
                owner.strokePaint.setStyle(Paint.Style.FILL);
                RectF rectF = new RectF(drawRect);
                rectF.inset(0, 5);
                canvas.drawRoundRect(rectF, 5, 5, owner.strokePaint);
            }

            drawDrawable(canvas, owner.getAnswerDrawable(), drawRect, (int) left, y, paint);
        }

        if (!TextUtils.isEmpty(owner.text)) {
            // The span text starts right after gapBefore, which is why the answer text is offset
            // by textWidth.
            canvas.drawText(owner.text, left + owner.padLeft + dividerX + gapBefore, y, paint);
        }
    }

    @Override
    public float getLeftWidth() {
        // Where non-centred answer content begins, measured from the span's start.
        return labelWidth + leftExtra + rightExtra + gapBefore + owner.padLeft + textWidth;
    }

    @Override
    public float getRightWidth() {
        // All horizontal spacing except the answer, ignoring the floor and cap.
        return labelWidth + leftExtra + rightExtra + owner.padLeft + owner.padRight + gapBefore + gapAfter + textWidth;
    }
}
