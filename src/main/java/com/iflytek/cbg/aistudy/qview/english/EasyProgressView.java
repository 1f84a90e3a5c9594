/*
 * Draws a horizontal progress bar as two rounded rectangles inside the padding: a full-width
 * background, then a foreground whose width is the padded width scaled by progress / max. XML
 * attributes seed max, progress, colors and radius through the same setters used at runtime, and
 * each setter stores its value and calls invalidate so the next onDraw uses it. setProgressAnim
 * animates the "progress" property through the public getter and setter.
 */
package com.iflytek.cbg.aistudy.qview.english;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;

/**
 * 进度条
 */
public class EasyProgressView extends View {
    private int mMax = 100; //最大进度
    private int mProgress;  //当前进度
    private Paint mPaint;
    private int mProgressColor = Color.RED;  //进度条颜色
    private int mProgressBgColor = Color.LTGRAY;  //进度条背景颜色
    private int mRadius;
    private RectF mRectF;

    public EasyProgressView(Context context) {
        this(context, null);
    }

    public EasyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyProgressView);
        // Max is applied before progress so that setProgress clamps against the XML max rather
        // than the default 100.
        setMax(a.getInteger(R.styleable.EasyProgressView_max, mMax)); //默认值
        setProgress(a.getInteger(R.styleable.EasyProgressView_currentProgress, mProgress));
        setProgressColor(a.getColor(R.styleable.EasyProgressView_progressColor, mProgressColor));
        setProgressBgColor(a.getColor(R.styleable.EasyProgressView_progressBgColor, mProgressBgColor));
        setRadius(a.getDimensionPixelSize(R.styleable.EasyProgressView_radius, mRadius));
        a.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mRectF = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw background rectangle. draw total light gray part
        mPaint.setColor(mProgressBgColor);
        mRectF.left = getPaddingLeft();
        mRectF.top = getPaddingTop();
        mRectF.right = getWidth() - getPaddingRight();
        mRectF.bottom = getHeight() - getPaddingBottom();
        canvas.drawRoundRect(mRectF, mRadius, mRadius, mPaint);

        // draw progress rectangle
        mPaint.setColor(mProgressColor);
        mRectF.left = getPaddingLeft();
        mRectF.top = getPaddingTop();
        // The 1f factor avoids integer division; e.g. width 200, padding 10 per side, progress 30
        // of max 60 gives 180 * 0.5 = 90, so the bar ends at x = 100.
        float progress = (getWidth() - getPaddingLeft() - getPaddingRight()) * (mProgress * 1f / mMax);
        mRectF.right = getPaddingLeft() + progress;
        mRectF.bottom = getHeight() - getPaddingBottom();
        canvas.drawRoundRect(mRectF, mRadius, mRadius, mPaint);
    }

    public void setProgress(int progress) {
        // Progress is kept within [0, mMax].
        if (progress < 0) {
            progress = 0;
        } else if (progress > mMax) {
            progress = mMax;
        }
        mProgress = progress;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * 从当前进度到 @end 的动画过程
     */
    public void setProgressAnim(int end) {
        // ObjectAnimator reaches "progress" through setProgress and getProgress by reflection, so
        // these public names must stay; every frame is clamped and invalidated.
        ObjectAnimator.ofInt(this, "progress", getProgress(), end).start();
    }

    public void setMax(int max) {
        // Non-positive max is ignored, which keeps the division in onDraw off zero; lowering max
        // below the current progress pulls progress down with it.
        if (max <= 0) return;

        if (max < mProgress) mProgress = max;
        mMax = max;
        invalidate();
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    public void setProgressBgColor(int color) {
        mProgressBgColor = color;
        invalidate();
    }

    public void setRadius(int radius) {
        // A negative radius becomes 0.
        if (radius < 0) radius = 0;
        mRadius = radius;
        invalidate();
    }
}
