/*
 * Renders an ink stroke as quadratic curves through the midpoints of successive samples, drawing
 * the growing path onto the cache canvas given at construction after each segment. Unlike the
 * eraser, upTo leaves the path in place, so a finished stroke keeps a non-empty path and later
 * redraw calls paint that path directly. Replaying a stored stroke builds the path, paints it on
 * the given canvas, then resets it.
 */
package com.iflytek.ebg.aistudy.handwrite.view.plate.drawstroke.simple;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.iflytek.ebg.aistudy.handwrite.view.model.HandWritePoint;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteStroke;
import com.iflytek.ebg.aistudy.handwrite.view.plate.StrokeCounter;
import com.iflytek.ebg.aistudy.handwrite.view.plate.drawstroke.IDrawStroke;

public class SimpleDrawStroke implements IDrawStroke {

    private static final int POINTS_VALID_DISTANCE = 0;

    private final Paint mPaint;
    private Path mPath = new Path();
    private final Canvas mCanvas;
    private final StrokeCounter mStrokeCounter;
    /**
     * Last sample lineTo accepted; the distance check measures from here rather than from prevX
     * and prevY.
     */
    private float mLastValidX,mLastValidY;


    public SimpleDrawStroke(Paint pathPaint, Canvas cacheCanvas, StrokeCounter strokeCounter) {
        this.mPaint = pathPaint;
        this.mCanvas = cacheCanvas;
        this.mStrokeCounter = strokeCounter;
    }

    @Override
    public void redraw(Canvas canvas, Bitmap cacheBitmap, Paint pathPaint, HandWriteStroke handWriteStroke) {
        if (!mPath.isEmpty()) {
            canvas.drawPath(mPath, pathPaint);
        } else {
            for (int i = 0; i < handWriteStroke.getPoints().size(); i++) {
                HandWritePoint point = handWriteStroke.getPoints().get(i);
                if (i == 0) {
                    moveTo(point.getX(), point.getY(),point.getP());
                } else if (i == handWriteStroke.getPoints().size() - 1) {
                    HandWritePoint prevStrokePoint = handWriteStroke.getPoints().get(i - 1);
                    upTo(point.getX(), point.getY(),point.getP(), prevStrokePoint.getX(), prevStrokePoint.getY());

                } else {
                    HandWritePoint prevStrokePoint = handWriteStroke.getPoints().get(i - 1);
                    lineTo(point.getX(), point.getY(),point.getP(), prevStrokePoint.getX(), prevStrokePoint.getY());
                }
            }
            canvas.drawPath(mPath, pathPaint);
            mPath.reset();
        }
    }

    @Override
    public void moveTo(float x, float y, float p) {
        mPath.reset();
        mPath.moveTo(x, y);
        // Seeds the accepted position so the first lineTo is measured from the stroke's start.
        mLastValidX = x;
        mLastValidY = y;

    }

    @Override
    public boolean lineTo(float x, float y, float p,float prevX, float prevY) {
       // Squared distance from the last accepted sample; with the threshold at 0 it is never
       // below, so each call is accepted.
       if((float) (Math.pow(x - mLastValidX, 2) + Math.pow(y - mLastValidY, 2)) < POINTS_VALID_DISTANCE){
           return false;
       }
        mLastValidX = x;
        mLastValidY = y;

        // e.g. prev (2,2), now (6,8): control (2,2), end (4,5), so the next segment starts where
        // this one stops.
        mPath.quadTo(prevX, prevY, (x + prevX) / 2, (y + prevY) / 2);
        mCanvas.drawPath(mPath, mPaint);
        return true;
    }

    @Override
    public void setMaxWidth(int maxWidth) {

    }

    @Override
    public void upTo(float x, float y,float p, float prevX, float prevY) {
        mPath.quadTo(prevX, prevY, (x + prevX) / 2, (y + prevY) / 2);
        mCanvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean isErase() {
        return false;
    }

    @Override
    public boolean isNeedHistoryPoint() {
        return false;
    }
}
