/*
 * Bundles one recorded stroke with the renderer and paint it was drawn with, so redraw can repaint
 * it later by handing all three to the renderer.
 */
package com.iflytek.ebg.aistudy.handwrite.view.plate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteStroke;
import com.iflytek.ebg.aistudy.handwrite.view.plate.drawstroke.IDrawStroke;

class DrawingStroke {
    private IDrawStroke mDrawStroke;
    private Paint mPaint;
    HandWriteStroke mHandWritePoints;

    DrawingStroke(IDrawStroke drawStroke, Paint paint, HandWriteStroke handWritePoints) {
        this.mDrawStroke = drawStroke;
        // Copies the paint so later pen color or width changes don't alter this stroke when it is
        // repainted.
        this.mPaint = new Paint(paint);
        this.mHandWritePoints = handWritePoints;
    }

    void redraw(Canvas canvas, Bitmap bitmap) {
        mDrawStroke.redraw(canvas,bitmap,mPaint,mHandWritePoints);
    }

    public IDrawStroke getDrawStroke(){
        return mDrawStroke;
    }
}
