/*
 * Fills the whole bounds with the paint ShapeSprite prepares; scaling and rotation come from the
 * transform Sprite.draw applies first.
 */
package com.iflytek.printer.commonui.spinkit.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** A filled rectangle over its bounds. */
public abstract class RectSprite extends ShapeSprite {
    @Override
    protected void drawShape(Canvas canvas, Paint paint, Rect bounds) {
        canvas.drawRect(bounds, paint);
    }
}
