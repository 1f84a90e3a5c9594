/*
 * Renders an erase stroke as quadratic curves, drawing the growing path onto the cache canvas
 * given at construction after each segment. moveTo clears and starts the path, lineTo and upTo
 * extend it, and upTo clears it when the stroke ends. redraw paints a path still in progress or
 * replays a stored stroke through those calls.
 */
package com.iflytek.ebg.aistudy.handwrite.view.plate.drawstroke.eraser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.iflytek.ebg.aistudy.handwrite.view.model.HandWritePoint;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteStroke;
import com.iflytek.ebg.aistudy.handwrite.view.plate.StrokeCounter;
import com.iflytek.ebg.aistudy.handwrite.view.plate.drawstroke.IDrawStroke;

public class EraseDrawStroke implements IDrawStroke {

    /**
     * Compared against a squared distance; at 0 no squared distance is below it, so lineTo keeps
     * every sample.
     */
    private static final int POINTS_VALID_DISTANCE = 0;

    private final Paint mPaint;
    private Path mPath = new Path();
    private final Canvas mCanvas;
    private final StrokeCounter mStrokeCounter;


    public EraseDrawStroke(Paint pathPaint, Canvas cacheCanvas, StrokeCounter strokeCounter) {
        this.mPaint = pathPaint;
        this.mCanvas = cacheCanvas;
        this.mStrokeCounter = strokeCounter;
    }

    @Override
    public void redraw(Canvas canvas, Bitmap cacheBitmap, Paint pathPaint, HandWriteStroke handWriteStroke) {
        // A non-empty path means a stroke is still being written, so it is painted as is instead
        // of being rebuilt from points.
        if (!mPath.isEmpty()) {
            canvas.drawPath(mPath, pathPaint);
        } else {
            // Replays the points: the first starts the path, the last ends it and the rest add
            // segments, each of which is also drawn onto the cache canvas.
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
    }

    @Override
    public boolean lineTo(float x, float y, float p, float prevX, float prevY) {
        float distance = (float) (Math.pow(x - prevX, 2) + Math.pow(y - prevY, 2));
        if (distance < POINTS_VALID_DISTANCE) {
            return false;
        }

        // Control is the previous sample and the end is the midpoint; e.g. prev (0,0), now (10,4)
        // ends the curve at (5,2).
        mPath.quadTo(prevX, prevY, (x + prevX) / 2, (y + prevY) / 2);
        mCanvas.drawPath(mPath, mPaint);
        return true;
    }

    @Override
    public void setMaxWidth(int maxWidth) {

    }

    @Override
    public void upTo(float x, float y, float p, float prevX, float prevY) {
        mPath.quadTo(prevX, prevY, (x + prevX) / 2, (y + prevY) / 2);
        mCanvas.drawPath(mPath, mPaint);
        mPath.reset();
    }

    @Override
    public boolean isErase() {
        return true;
    }

    @Override
    public boolean isNeedHistoryPoint() {
        return false;
    }
}
