/*
 * Draws a blank as a single filled rounded box with a border and no number, holding the span text,
 * answer text and/or answer drawable. measure caches the answer width from the sizer and returns
 * the box width. draw rebuilds the width with the same helper so the drawing matches layout,
 * measuring the answer itself if the cache is still zero. The drawable, text position and box
 * growth follow the same rules as the numbered box layout, but start at the box's left edge.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

class DrawableRenderer extends AnswerRenderer {

    final BlankSpan owner;
    float answerWidth;

    DrawableRenderer(BlankSpan span) {
        super(span);
        this.owner = span;
        // Sets the span's shared floor width to 160 for this layout.
        span.minWidth = 160;
    }

    @Override
    float measure(Paint paint) {
        answerWidth = owner.sizer.measureWidth(paint);
        return measureWithText(paint, answerWidth);
    }

    /**
     * textGap, rightGap, span text and answer are summed, lifted to minWidth, then the side pads
     * are added outside the floor and the result is capped by maxWidth when positive. Example:
     * answer 100, no span text, gaps 10 and 10 give 120, lifted to 160, plus pads 180.
     */
    float measureWithText(Paint paint, float answerWidth) {
        float lead = owner.textGap;
        float totalWidth = lead + owner.rightGap + measureWidth(paint) + answerWidth;
        totalWidth = Math.max(owner.minWidth, totalWidth) + owner.padLeft + owner.padRight;
        if (owner.maxWidth > 0) {
            totalWidth = Math.min(totalWidth, owner.maxWidth);
        }
        return totalWidth;
    }

    @Override
    void draw(Canvas canvas, CharSequence text, int start, int end, float left, int top, int y, int bottom, Paint paint) {
        float width = answerWidth;
        if (Math.abs(width) < 1e-6) {
            width = owner.sizer.measureWidth(paint);
            answerWidth = width;
        }

        float rectWidth = measureWithText(paint, width);
        float rectBottom = paint.getFontMetricsInt().bottom + y + owner.vPad;
        float rectTop = paint.getFontMetricsInt().top + y - owner.vPad;
        // Box width without the side pads; the box is drawn from left + padLeft.
        float lineWidth = rectWidth - owner.padLeft - owner.padRight;

        if (owner.getAnswerDrawable() != null) {
            float drawableHeight = owner.clampedDrawableHeight(paint, owner.getAnswerDrawable());
            float fontHeight = paint.getFontMetrics().bottom - paint.getFontMetrics().top;
            // Only a drawable taller than the font grows the box, by half the difference above and
            // below.
            if (drawableHeight > fontHeight) {
                float expand = (float) ((drawableHeight - fontHeight) / 2.0);
                rectBottom += expand;
                rectTop -= expand;
            }
        }

        owner.strokePaint.setColor(owner.fillColor);
        owner.strokePaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(left + owner.padLeft, rectTop, left + owner.padLeft + lineWidth, rectBottom, owner.cornerRadius, owner.cornerRadius, owner.strokePaint);

        // The border is drawn after the fill so it stays visible.
        owner.strokePaint.setColor(owner.getBorderColor());
        owner.strokePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(left + owner.padLeft, rectTop, left + owner.padLeft + lineWidth, rectBottom, owner.cornerRadius, owner.cornerRadius, owner.strokePaint);

        if (!TextUtils.isEmpty(owner.getAnswerText()) && !owner.selected) {
            float textOffset;
            // Mode 4 centres by half the leftover width beside the answer plus half the span text,
            // but never closer than padLeft + textGap + textWidth. Example: width 180, answer 60,
            // no span text gives 60 against 20, so 60.
            if (owner.alignMode == 4) {
                float centerMargin = (rectWidth - answerWidth) / 2.0f;
                textOffset = Math.max(centerMargin + (textWidth / 2.0f), owner.textGap + owner.padLeft + textWidth);
            } else {
                textOffset = owner.padLeft + owner.textGap + textWidth;
            }

            canvas.drawText(owner.getAnswerText(), left + textOffset, y, paint);
        }

        if (owner.getAnswerDrawable() != null) {
            Rect drawRect = new Rect();
            // Drawable area runs from padLeft + textGap to rightGap before the right pad, at the
            // box's full height.
            drawRect.left = (int) (left + owner.padLeft + owner.textGap);
            drawRect.right = (int) (left + rectWidth - owner.padRight - owner.rightGap);
            drawRect.top = (int) rectTop;
            drawRect.bottom = (int) rectBottom;
            drawDrawable(canvas, owner.getAnswerDrawable(), drawRect, (int) left, y, paint);
        }

        if (!TextUtils.isEmpty(owner.text)) {
            canvas.drawText(owner.text, left + owner.padLeft + owner.textGap, y, paint);
        }
    }

    @Override
    public float getLeftWidth() {
        // Where non-centred answer content begins, measured from the span's start.
        return owner.padLeft + owner.textGap + textWidth;
    }

    @Override
    public float getRightWidth() {
        // All horizontal spacing except the answer, ignoring the floor and cap.
        return owner.padLeft + owner.textGap + owner.padRight + owner.rightGap + textWidth;
    }
}
