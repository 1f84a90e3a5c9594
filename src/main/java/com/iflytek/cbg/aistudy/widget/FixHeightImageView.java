/*
 * An ImageView that, when its drawable is at least twice as tall as a fixed target height,
 * measures itself at that height with the drawable's aspect ratio kept. Smaller or missing
 * drawables fall back to normal ImageView measurement, and setFixedHeight changes the target and
 * asks for a new layout pass.
 */
package com.iflytek.cbg.aistudy.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FixHeightImageView extends AppCompatImageView
{
    private int mFixedHeight = 200;

    /**
     * The four width and height bounds default to the full int range, so the clamps in onMeasure
     * leave values unchanged unless these fields are changed.
     */
    private int mMaxWidthAfterRatio = Integer.MAX_VALUE;

    private int mMinWidthAfterRatio = Integer.MIN_VALUE;

    private int mMaxHeightAfterRatio = Integer.MAX_VALUE;

    private int mMinHeightAfterRatio = Integer.MIN_VALUE;

    public FixHeightImageView(Context context)
    {
        super(context);
    }

    public FixHeightImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FixHeightImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        Drawable bg = getDrawable();
        int intrinsicHeight = bg != null ? bg.getIntrinsicHeight() : 0;
        int intrinsicWidth = bg != null ? bg.getIntrinsicWidth() : 0;
        // 这里容忍 image 的高度， 大于等于 2 倍 mFixedHeight， 缩放比例 > 1 , 则认为符合图片缩小比例
        if ((bg == null || mFixedHeight == 0) || intrinsicHeight < mFixedHeight * 2)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Guards the division below against a zero intrinsic height.
        if (intrinsicHeight == 0 || intrinsicWidth == 0)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // 按比例 缩放
        int reductionWidth = (int) (intrinsicWidth * mFixedHeight * 1.0 / intrinsicHeight);
        reductionWidth = Math.max(reductionWidth, mMinWidthAfterRatio);
        reductionWidth = Math.min(reductionWidth, mMaxWidthAfterRatio);
        int widthSpec = MeasureSpec.makeMeasureSpec(reductionWidth, MeasureSpec.EXACTLY);

        int reductionHeight = Math.max(mFixedHeight, mMinHeightAfterRatio);
        reductionHeight = Math.min(reductionHeight, mMaxHeightAfterRatio);
        int heightSpec = MeasureSpec.makeMeasureSpec(reductionHeight, MeasureSpec.EXACTLY);

        setMeasuredDimension(widthSpec, heightSpec);
    }

    public void setFixedHeight(int height)
    {
        // Skips requestLayout when the height is unchanged.
        if (height == mFixedHeight)
        {
            return;
        }
        mFixedHeight = height;
        requestLayout();
    }
}
