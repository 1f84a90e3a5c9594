// Stand-in for PhotoView's PhotoViewAttacher (see PhotoView.java): holds the zoom limits and the
// scale, and turns them into the view's image matrix.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private final PhotoView mView;
    private float mMinScale = 1.0f;
    private float mMidScale = 1.75f;
    private float mMaxScale = 3.0f;
    private float mScale = 1.0f;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_CENTER;

    PhotoViewAttacher(PhotoView view) {
        mView = view;
    }

    public void setMinimumScale(float minimumScale) {
        mMinScale = minimumScale;
    }

    public void setMediumScale(float mediumScale) {
        mMidScale = mediumScale;
    }

    public void setMaximumScale(float maximumScale) {
        mMaxScale = maximumScale;
    }

    public float getMinimumScale() {
        return mMinScale;
    }

    public float getMediumScale() {
        return mMidScale;
    }

    public float getMaximumScale() {
        return mMaxScale;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        // This stub ignores MATRIX without a word, while the library throws IllegalStateException
        // for it.
        if (scaleType != null && scaleType != ImageView.ScaleType.MATRIX) {
            mScaleType = scaleType;
            update();
        }
    }

    public ImageView.ScaleType getScaleType() {
        return mScaleType;
    }

    /**
     * Zoom relative to the fitted picture, kept between the minimum and maximum scale.
     */
    public void setScale(float scale, boolean animate) {
        // This stub clamps a value out of range and ignores animate, while the library throws
        // IllegalArgumentException outside the minimum to maximum range.
        mScale = Math.max(mMinScale, Math.min(mMaxScale, scale));
        update();
    }

    public float getScale() {
        return mScale;
    }

    /**
     * Where the picture is drawn in the view, or null without a picture.
     */
    public RectF getDisplayRect() {
        Drawable d = mView.getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mView.getImageMatrix().mapRect(rect);
        return rect;
    }

    void update() {
        Drawable d = mView.getDrawable();
        int viewWidth = mView.getWidth() - mView.getPaddingLeft() - mView.getPaddingRight();
        int viewHeight = mView.getHeight() - mView.getPaddingTop() - mView.getPaddingBottom();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        float base = Math.min(viewWidth / dw, viewHeight / dh);
        // In this stub CENTER shrinks a large picture, while in the library CENTER never scales,
        // and FIT_START, FIT_END and FIT_XY here all fit centred.
        if (mScaleType == ImageView.ScaleType.CENTER_INSIDE || mScaleType == ImageView.ScaleType.CENTER) {
            base = Math.min(base, 1f);
        } else if (mScaleType == ImageView.ScaleType.CENTER_CROP) {
            base = Math.max(viewWidth / dw, viewHeight / dh);
        }
        float scale = base * mScale;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - dw * scale) / 2f, (viewHeight - dh * scale) / 2f);
        mView.applyMatrix(matrix);
    }
}
