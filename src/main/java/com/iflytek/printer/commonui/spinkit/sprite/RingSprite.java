/*
 * Strokes a circle inside its bounds rather than filling it.
 */
package com.iflytek.printer.commonui.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** A circle outline in the middle of its bounds. */
public abstract class RingSprite extends ShapeSprite {
    @Override
    protected void drawShape(Canvas canvas, Paint paint, Rect bounds) {
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 12f);
        // Half the stroke width is taken off the radius so the outline stays in bounds: radius 48
        // gives a stroke of 4, a path of 46 and an outer edge at 48.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius - radius / 24f, paint);
    }
}
