// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which the registry does not serve: an
// ImageView shown through its attacher's zoom (setScale within the attacher's limits, fitted by
// its scale type); a single tap on the picture goes to the OnPhotoTapListener with its place on
// the picture (0..1), a tap beside it to the click listener.
package com.github.chrisbanes.photoview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final PhotoViewAttacher mAttacher;
    private OnPhotoTapListener mPhotoTapListener;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAttacher = new PhotoViewAttacher(this);
        super.setScaleType(ScaleType.MATRIX);
        // This stub handles only single taps, while the library also pinches, drags and zooms on a
        // double tap.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = mAttacher.getDisplayRect();
                if (mPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    mPhotoTapListener.onPhotoTap(PhotoView.this, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                    return true;
                }
                // This stub runs the click listener only for taps off the picture, while the
                // library runs it on every single tap.
                return performClick();
            }
        });
    }

    public PhotoViewAttacher getAttacher() {
        return mAttacher;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setScale(float scale, boolean animate) {
        mAttacher.setScale(scale, animate);
    }

    public float getScale() {
        return mAttacher.getScale();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // This stub drops a scale type that arrives before the attacher exists, such as
        // android:scaleType from XML, while the library keeps it and applies it later.
        if (mAttacher != null) {
            mAttacher.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mAttacher != null) {
            mAttacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mAttacher.update();
    }

    void applyMatrix(Matrix matrix) {
        setImageMatrix(matrix);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
