package com.iflytek.ebg.aistudy.handwrite.view.plate.drawstroke.spline;

import android.graphics.Paint;

import com.iflytek.ebg.aistudy.handwrite.view.model.HandWritePoint;

/**
 * Draws one B-spline segment of a stroke: it samples the curve curve.steps times, draws from the
 * stroke's last point through the samples with the width going from the start width to the end
 * width, and adds the two edges of the drawn band to the stroke's outline (strokesPath forward,
 * mTempPoints for the way back), so a finished stroke can be refilled from its outline.
 */
class SplineCurveStrategy {
    private SplineCurve mCurve;
    private float mStartWidth;
    private float mEndWidth;

    SplineCurveStrategy(SplineCurve curve, float startWidth, float endWidth) {
        updateData(startWidth, endWidth, curve);
    }

    void updateData(float startWidth, float endWidth, SplineCurve curve) {
        this.mCurve = curve;
        this.mStartWidth = startWidth;
        this.mEndWidth = endWidth;
    }

    void draw(SplineCurveDrawingStroke stroke) {
        int steps = Math.max(1, mCurve.steps);
        Paint paint = stroke.mPaint;
        float oldWidth = paint.getStrokeWidth();
        Paint.Style oldStyle = paint.getStyle();
        Paint.Cap oldCap = paint.getStrokeCap();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        float lastX = stroke.mLastX;
        float lastY = stroke.mLastY;
        for (int i = 1; i <= steps; i++) {
            float t = (float) i / steps;
            float x = (float) mCurve.point(t, mCurve.point1.getX(), mCurve.point2.getX(),
                    mCurve.point3.getX(), mCurve.point4.getX());
            float y = (float) mCurve.point(t, mCurve.point1.getY(), mCurve.point2.getY(),
                    mCurve.point3.getY(), mCurve.point4.getY());
            float width = mStartWidth + (mEndWidth - mStartWidth) * t;

            paint.setStrokeWidth(width);
            if (stroke.mBufferCanvas != null) {
                stroke.mBufferCanvas.drawLine(lastX, lastY, x, y, paint);
            }
            addOutline(stroke, lastX, lastY, x, y, width / 2f);
            stroke.mLLastX = lastX;
            stroke.mLLastY = lastY;
            lastX = x;
            lastY = y;
        }

        paint.setStrokeWidth(oldWidth);
        paint.setStyle(oldStyle);
        paint.setStrokeCap(oldCap);
        stroke.mLastX = lastX;
        stroke.mLastY = lastY;
        stroke.mLastWidth = mEndWidth;
    }

    private void addOutline(SplineCurveDrawingStroke stroke, float fromX, float fromY, float toX,
                            float toY, float halfWidth) {
        float dx = toX - fromX;
        float dy = toY - fromY;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        if (length == 0f) {
            return;
        }
        float nx = -dy / length * halfWidth;
        float ny = dx / length * halfWidth;
        if (stroke.isDown) {
            stroke.strokesPath.moveTo(fromX + nx, fromY + ny);
            stroke.mTempPoints.add(new HandWritePoint(fromX - nx, fromY - ny));
            stroke.isDown = false;
        }
        stroke.strokesPath.lineTo(toX + nx, toY + ny);
        stroke.mTempPoints.add(new HandWritePoint(toX - nx, toY - ny));
    }
}
