/*
 * Turns touch input into a variable-width stroke by passing points through a four-point sliding
 * window of cubic B-spline segments. moveTo starts a stroke and seeds its width from pressure, the
 * public lineTo drops points too close to the previous one, and upTo adds the final point. Once
 * four points are buffered, addPoint picks a sample count and a width-change limit from the speed
 * between the middle two points, smooths the width, and hands the segment to SplineCurveStrategy
 * to draw. redraw either fills the collected outline or replays stored points.
 */
package com.iflytek.ebg.aistudy.handwrite.view.plate.drawstroke.spline;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.iflytek.ebg.aistudy.handwrite.view.model.HandWritePoint;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteStroke;
import com.iflytek.ebg.aistudy.handwrite.view.plate.StrokeCounter;
import com.iflytek.ebg.aistudy.handwrite.view.plate.drawstroke.IDrawStroke;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SplineCurveDrawingStroke implements IDrawStroke {

    /**
     * Sliding window of control points; addPoint drops the oldest after each segment, so the
     * window holds at most four points.
     */
    Vector<HandWritePoint> mDrawPoint = new Vector<>();
    float mLastX;
    float mLastY;

    float mLastWidth;

    float mLLastX;
    float mLLastY;

    Canvas mBufferCanvas;
    Paint mPaint;
    boolean isDown = false;
    boolean isUp = false;

    private SplineCurveStrategy splineCurveStrategy;
    float mLastK = 0;

    /**
     * Upper bound used by the width formulas in moveTo and strokeWidth; setMaxWidth replaces it.
     */
    private float maxWidth = 5;// 笔锋


    /**
     * Outline collected for the stroke; moveTo clears it, and redraw fills it when it is non-empty
     * instead of replaying points.
     */
    Path strokesPath = new Path();
    List<HandWritePoint> mTempPoints = new ArrayList<>();

    private final StrokeCounter mStrokeCounter;

    public SplineCurveDrawingStroke(Paint paint, Canvas bufferCanvas, StrokeCounter strokeCounter) {
        this.mPaint = paint;
        this.mBufferCanvas = bufferCanvas;
        mStrokeCounter = strokeCounter;
    }


    /**
     * Blends the pressure-based width 0.9 to 0.1 with the previous width. For example, with
     * maxWidth 5, force 0.5 and a previous width of 2, the target is min(5, (1+49*0.5)*0.1)=2.55,
     * giving 0.9*2.55+0.2=2.495.
     */
    private float strokeWidth(float force, float velD) {
        //w=min(Wmax,(1+f*(10*Wmax-1))*0.1)
        //w=0.9*w+0.1*Wlast，再把与Wlast的差限制在velD以内
        float w = 0.9f * Math.min(maxWidth, (1 + (10 * maxWidth - 1) * force) * 0.1F) + 0.1f * mLastWidth;

        // Limits the change from the previous width to velD in either direction, so slow segments,
        // which get a smaller velD from addPoint, change width more gradually.
        if (w > mLastWidth) {
            w = Math.min(w, mLastWidth + velD);
        } else {
            w = Math.max(w, mLastWidth - velD);
        }
        return w;
    }

    public float getMaxWidth() {
        return maxWidth;
    }

    private void addPoint(HandWritePoint point, float force) {
        mDrawPoint.add(point);

        // A segment needs four control points, so each new point after the third yields one
        // segment spanning the middle two.
        if (mDrawPoint.size() > 3) {

            SplineCurve curve = new SplineCurve(mDrawPoint.get(0), mDrawPoint.get(1), mDrawPoint.get(2), mDrawPoint.get(3));

            //根据速度简化线条
            float deltaV = curve.point3.velocityFrom(curve.point2);

            float velX;

            // Faster movement between the middle points uses more samples and allows a larger
            // width change; a speed of 2.5 gives steps 3 and velX 2, while 0.15 gives steps 1 and
            // velX 0.3.
            if (deltaV > 3F) {
                curve.steps = 4;
                velX = 3;
            } else if (deltaV > 2F) {
                curve.steps = 3;
                velX = 2;
            } else if (deltaV > 1F) {
                curve.steps = 3;
                velX = 1;
            } else if (deltaV > 0.5) {
                curve.steps = 2;

                velX = (float) 0.8;
            } else if (deltaV > 0.2) {
                curve.steps = 2;

                velX = (float) 0.6;
            } else if (deltaV > 0.1) {
                curve.steps = 1;
                velX = (float) 0.3;
            } else {
                curve.steps = 1;
                velX = (float) 0.2;
            }
            float w = strokeWidth(force, velX);

            // Keeps the previous width if the formula produced NaN, for example from a NaN force.
            if (Float.isNaN(w)) {
                w = this.mLastWidth;
            }

            // The strategy is created once per instance and is then reused for each new segment
            // and width pair.
            if (splineCurveStrategy == null) {
                splineCurveStrategy = new SplineCurveStrategy(curve, this.mLastWidth, w);
            } else {
                splineCurveStrategy.updateData(this.mLastWidth, w, curve);
            }
            splineCurveStrategy.draw(this);

            mDrawPoint.remove(0);
        }

    }

    private void lineTo(float x, float y, float force, boolean isUp) {

        // The last point is added twice, and isUp is set between the two calls, so the second
        // segment is built with the flag already true and the window's end is pulled toward the
        // final point.
        if (isUp) {
            addPoint(new HandWritePoint(x, y), force);
            this.isUp = true;
            addPoint(new HandWritePoint(x, y), force);

            // Appends the buffered points to the outline in reverse list order, then empties the
            // buffer.
            for (int i = mTempPoints.size() - 1; i >= 0; i--) {
                strokesPath.lineTo(mTempPoints.get(i).getX(), mTempPoints.get(i).getY());
            }
            mTempPoints.clear();
        } else {
            addPoint(new HandWritePoint(x, y), force);
        }
    }

    @Override
    public void redraw(Canvas canvas, Bitmap strokesBitmap, Paint paint, HandWriteStroke stroke) {
        // A stored outline is filled using a FILL-style copy of the given paint, leaving the
        // caller's paint unchanged.
        if (!strokesPath.isEmpty()) {
            Paint p = new Paint(paint);
            p.setStyle(Paint.Style.FILL);
            canvas.drawPath(strokesPath, p);
        } else {
            // Otherwise drawing is redirected to the given canvas and paint, and the stroke's
            // points are replayed. A one-point stroke only runs moveTo, and middle points still
            // pass through the distance filter.
            this.mBufferCanvas = canvas;
            this.mPaint = paint;

            for (int i = 0; i < stroke.getPoints().size(); i++) {
                HandWritePoint point = stroke.getPoints().get(i);
                if (i == 0) {
                    moveTo(point.getX(), point.getY(), point.getP());
                } else if (i == stroke.getPoints().size() - 1) {
                    HandWritePoint lastPoint = stroke.getPoints().get(i - 1);
                    upTo(point.getX(), point.getY(), point.getP(), lastPoint.getX(), lastPoint.getY());
                } else {
                    HandWritePoint lastPoint = stroke.getPoints().get(i - 1);
                    lineTo(point.getX(), point.getY(), point.getP(), lastPoint.getX(), lastPoint.getY());
                }
            }
            canvas.drawBitmap(strokesBitmap, 0, 0, paint);
        }
    }

    @Override
    public boolean isNeedHistoryPoint() {
        return true;
    }

    @Override
    public void moveTo(float x, float y, float z) {
        strokesPath.reset();
        mDrawPoint.clear();

        //绘制前
        isDown = true;
        isUp = false;

        this.mLLastX = x;
        this.mLLastY = y;
        this.mLastX = x;
        this.mLastY = y;

        // Pressure is offset by 0.2 before the width formula; with maxWidth 5, z=0 gives
        // (1+49*0.2)*0.1=1.08, and z=1 gives 5.98, which is capped to 5.
        float w = 0.2F + z;

        //根据压力值计算笔锋值
        this.mLastWidth = Math.min(maxWidth, (1 + (10 * maxWidth - 1) * w) * 0.1F);

        this.mLastK = 0;

        // Adding the start point twice means two more accepted points complete the first
        // four-point window.
        addPoint(new HandWritePoint(x, y), z);
        addPoint(new HandWritePoint(x, y), z);
    }

    @Override
    public boolean lineTo(float x, float y, float p, float mLastX, float mLastY) {//忽略距离过近的点
        float ypts = x - mLastX;
        float xpts = y - mLastY;
        float dt = ypts * ypts + xpts * xpts;
        //过滤数据过近的点
        if (dt > 0.04) {
            this.lineTo(x, y, p, false);
            return true;
        } else {
            return false;
        }


    }

    @Override
    public void upTo(float x, float y, float p, float mLastX, float mLastY) {
        this.lineTo(x, y, p, true);
    }

    @Override
    public void setMaxWidth(int width) {
        this.maxWidth = width;
    }

    @Override
    public boolean isErase() {
        return false;
    }
}
