package com.iflytek.printer.commonui.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** A filled circle in the middle of its bounds. */
public abstract class CircleSprite extends ShapeSprite {
    @Override
    protected void drawShape(Canvas canvas, Paint paint, Rect bounds) {
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                Math.min(bounds.width(), bounds.height()) / 2f, paint);
    }
}
