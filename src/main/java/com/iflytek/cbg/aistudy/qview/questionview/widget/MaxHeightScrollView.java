/*
 * A ScrollView with a height cap. The cap comes from the maxHeight styleable attribute in pixels
 * and falls back to 200 when no attributes are given or the attribute is absent. onMeasure always
 * replaces the parent's height spec with an AT_MOST spec of the cap, so content shorter than the
 * cap measures at its own height and taller content scrolls.
 */
package com.iflytek.cbg.aistudy.qview.questionview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.iflytek.cbg.aistudy.lib_biz_qview.R;

public class MaxHeightScrollView extends ScrollView
{
    /**
     * The default is raw pixels, not dp, so the same default looks different on screens of
     * different density.
     */
    private static final int DEFAULT_HEIGHT = 200;

    private int mMaxHeight = DEFAULT_HEIGHT;

    public MaxHeightScrollView(Context context)
    {
        super(context);
        init(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle, int defStyleRes)
    {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        mMaxHeight = DEFAULT_HEIGHT;
        if (null != attrs)
        {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
            mMaxHeight = array.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, DEFAULT_HEIGHT);
            // The TypedArray must be recycled once the value has been read.
            array.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The parent's height spec is thrown away. With a 200px cap, 500px of content measures
        // 200px and scrolls, and 120px of content measures 120px, even when the parent asked for
        // an exact height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
