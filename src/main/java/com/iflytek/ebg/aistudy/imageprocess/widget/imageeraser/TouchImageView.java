/*
 * Zooms and pans an image through one matrix, which is edited in place and reapplied as the image
 * matrix. A ScaleGestureDetector handles pinches and clamps the total zoom, tracked in mZoom,
 * between 1 and 4. Single-finger moves translate the matrix only while zoomed in. After each
 * change, keepInView shifts the translation back so the scaled content, taken as the view size
 * times mZoom, still covers the view.
 */
package com.iflytek.ebg.aistudy.imageprocess.widget.imageeraser;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The picture being erased: two fingers zoom it (1x to 4x), one finger drags it while zoomed.
 * getCurrentZoom and getTransForm tell where the picture is, so touches can be mapped back onto
 * its pixels.
 */
public class TouchImageView extends ImageView {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;

    private final Matrix mMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final PointF mLast = new PointF();
    private float mZoom = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is needed for setImageMatrix to take effect. The identity matrix is
        // applied first, so the image starts unscaled at the top-left.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(mMatrix);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, mZoom * factor));
                // Recomputes the factor from the clamped zoom so the matrix scale stays in step
                // with mZoom. For example, with mZoom 3.5 and a pinch of 1.5, zoom clamps to 4 and
                // the applied factor becomes 4 / 3.5, about 1.14.
                factor = zoom / mZoom;
                mZoom = zoom;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInView();
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    public float getCurrentZoom() {
        return mZoom;
    }

    /**
     * The picture's offset in the view, in view pixels.
     */
    public PointF getTransForm() {
        mMatrix.getValues(mValues);
        return new PointF(mValues[Matrix.MTRANS_X], mValues[Matrix.MTRANS_Y]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so isInProgress below reflects the current
        // pinch.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLast.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger, no pinch in progress and zoom above 1. mLast is
                // updated either way, so the next drag delta does not jump.
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1 && mZoom > MIN_ZOOM) {
                    mMatrix.postTranslate(event.getX() - mLast.x, event.getY() - mLast.y);
                    keepInView();
                    setImageMatrix(mMatrix);
                }
                mLast.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of the fingers lifts, tracking continues from another finger: index 1
                // if index 0 lifted, otherwise index 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mLast.set(event.getX(remaining), event.getY(remaining));
                break;
            default:
                break;
        }
        // Consumes every event, so this view keeps receiving the later events of the gesture.
        return true;
    }

    /**
     * Keeps the zoomed picture covering the view: no gap opens at any edge.
     */
    private void keepInView() {
        mMatrix.getValues(mValues);
        float width = getWidth();
        float height = getHeight();
        // Treats the content as filling the view at zoom 1, so its scaled size is the view size
        // times the zoom.
        float contentWidth = width * mZoom;
        float contentHeight = height * mZoom;
        // Clamps the translation to the range from view size minus content size up to 0. For
        // example, width 100 at zoom 2 allows -100 to 0, so a translation of 20 becomes 0 and one
        // of -130 becomes -100.
        float tx = Math.min(0, Math.max(width - contentWidth, mValues[Matrix.MTRANS_X]));
        float ty = Math.min(0, Math.max(height - contentHeight, mValues[Matrix.MTRANS_Y]));
        mMatrix.postTranslate(tx - mValues[Matrix.MTRANS_X], ty - mValues[Matrix.MTRANS_Y]);
    }
}
