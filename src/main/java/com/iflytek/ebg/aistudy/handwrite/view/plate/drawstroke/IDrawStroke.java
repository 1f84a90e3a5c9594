/*
 * Renders one stroke from touch samples: moveTo starts it, lineTo adds a segment and returns
 * whether the sample was used, upTo closes it, and redraw repaints a stored stroke.
 */
package com.iflytek.ebg.aistudy.handwrite.view.plate.drawstroke;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteStroke;

public interface IDrawStroke {
    void redraw(Canvas canvas, Bitmap cacheBitmap, Paint pathPaint, HandWriteStroke handWritePoints);
    void moveTo(float x, float y, float p);
    boolean lineTo(float x, float y, float p, float prevX, float prevY);
    void upTo(float x, float y, float p, float prevX, float prevY);

    boolean isErase();
    boolean isNeedHistoryPoint();

    void setMaxWidth(int maxWidth);
}
