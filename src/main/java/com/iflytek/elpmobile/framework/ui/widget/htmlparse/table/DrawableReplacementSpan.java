/*
 * Base for spans painted by the drawable that getDrawable2 returns; both getSize and draw use its
 * bounds at once, so it must not be null.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ReplacementSpan;

/**
 * 重放绘制的html标签解析
 */
public abstract class DrawableReplacementSpan extends ReplacementSpan
{

    protected final int alignment;


    protected DrawableReplacementSpan(int alignment)
    {
        this.alignment = alignment;
    }


    /**
     * Uses the drawable's right bound as the span width and, when metrics are asked for, puts its
     * whole bottom bound above the baseline with nothing below it.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
    {
        Drawable d = getDrawable2();
        Rect rect = d.getBounds();
        if (fm != null) {
            fm.ascent = -rect.bottom;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint)
    {
        Drawable b = getDrawable2();
        canvas.save();
        // The drawable's bottom goes on the line bottom, or is lifted by the font descent for
        // baseline alignment. Example: bottom 100, bounds bottom 40 and descent 8 give 52.
        int transY = bottom - b.getBounds().bottom;
        if (alignment == DynamicDrawableSpan.ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    public abstract Drawable getDrawable2();

}
