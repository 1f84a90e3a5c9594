package com.iflytek.printer.commonui.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A sprite that fills one shape in its color, with its current alpha.
 */
public abstract class ShapeSprite extends Sprite {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void drawSelf(Canvas canvas) {
        paint.setColor(color);
        paint.setAlpha(alpha * android.graphics.Color.alpha(color) / 255);
        drawShape(canvas, paint, getBounds());
    }

    protected abstract void drawShape(Canvas canvas, Paint paint, Rect bounds);
}
