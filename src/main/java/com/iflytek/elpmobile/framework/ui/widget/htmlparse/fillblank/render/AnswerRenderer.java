/*
 * Base class for the layouts a BlankSpan hands its measuring and drawing to. It keeps a reference
 * to the span and caches the width of the span's own text. It also offers a shared routine that
 * scales an answer drawable to fit a box and centres it on the text line. In this class measure,
 * draw and the left and right width queries return zero or do nothing; the layouts override them.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

class AnswerRenderer {

    final BlankSpan owner;
    /**
     * Written only by measureWidth, so it stays zero until a measure pass has run; subclasses read
     * it to place text after the span's own text.
     */
    float textWidth;

    AnswerRenderer(BlankSpan span) {
        this.owner = span;
    }

    // Measures the span's own text and caches the width in textWidth.
    float measureWidth(Paint paint) {
        textWidth = owner.measureText(paint, owner.text);
        return textWidth;
    }

    /**
     * Shrinks contentRect by 6 px top and bottom, then scales the drawable down, keeping its
     * aspect ratio, to fit first the height and then the width. It centres the drawable
     * horizontally in the box and vertically on the midpoint of ascent and descent around baseline
     * y. Example: a 200x100 drawable in a 100x40 box is scaled by height to 80x40, fits the width,
     * and is inset 10 px on each side.
     */
    void drawDrawable(Canvas canvas, Drawable drawable, Rect contentRect, int left, int y, Paint paint) {
        contentRect.inset(0, 6);
        float drawableHeight = drawable.getBounds().height();
        float drawableWidth = drawable.getBounds().width();
        if (drawableHeight > contentRect.height()) {
            drawableWidth *= contentRect.height() / drawableHeight;
            drawableHeight = contentRect.height();
        }

        if (drawableWidth > contentRect.width()) {
            drawableHeight *= contentRect.width() / drawableWidth;
            drawableWidth = contentRect.width();
        }

        drawable.setBounds(0, 0, (int) drawableWidth, (int) drawableHeight);
        // After this inset contentRect has the drawable's size, so contentRect.left is the
        // drawable's x and contentRect.height() is the drawable height used for vertical centring;
        // the caller's Rect is modified.
        contentRect.inset((int) ((contentRect.width() - drawableWidth) / 2.0f),
                (int) ((contentRect.height() - drawableHeight) / 2.0f));

        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        int fontCenter = (metrics.descent + y + metrics.ascent + y) / 2;
        int translateY = fontCenter - contentRect.height() / 2;
        // Save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.translate(contentRect.left, translateY);
        drawable.draw(canvas);
        canvas.restore();
    }

    public float getLeftWidth() {
        return 0;
    }

    float measure(Paint paint) {
        return 0.0f;
    }

    void draw(Canvas canvas, CharSequence text, int start, int end, float left, int top, int y, int bottom, Paint paint) {
    }

    public float getRightWidth() {
        return 0;
    }
}
