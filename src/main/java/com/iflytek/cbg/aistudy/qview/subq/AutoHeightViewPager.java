/*
 * A ViewPager that takes the height of its tallest child instead of the height its parent offers.
 * Each child is measured with the pager's width and no height limit. The largest measured height
 * is then passed to the normal ViewPager measuring as an exact size.
 */
package com.iflytek.cbg.aistudy.qview.subq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * 用于viewpager自适应高度
 */

public class AutoHeightViewPager extends ViewPager {

    private static final String TAG = "AutoHeightViewPager";
    private ViewGroup mParentView;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMeasureSpec1 = heightMeasureSpec;

        int count = getChildCount();
        // With no children, it falls back to the standard measurement, so an empty pager takes the
        // parent's height spec as it is.
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // 下面遍历所有child的高度
        int maxChildViewHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each child report its natural height. For example, children of 300
            // and 520 pixels make the pager exactly 520 pixels tall, whatever height the parent
            // offered.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > maxChildViewHeight) {
                maxChildViewHeight = h;
            }
        }
        heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(maxChildViewHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec1);

    }

    /**
     * 设置父布局
     *
     * @param parentView 父布局
     */
    public void setParentView(ViewGroup parentView) {
        mParentView = parentView;
    }
}
