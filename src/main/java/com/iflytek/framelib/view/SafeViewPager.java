/*
 * ViewPager that treats an IllegalArgumentException from touch handling as an unhandled event.
 * Both touch entry points wrap the base call the same way.
 */
package com.iflytek.framelib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片浏览用的 ViewPager：缩放手势中多点触控偶尔抛出的 "pointerIndex out of range" 被吞掉，
 * 该次触摸事件按未处理返回，不再使页面崩溃。
 */
public class SafeViewPager extends ViewPager {

    public SafeViewPager(Context context) {
        super(context);
    }

    public SafeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false reports the event as not consumed, so it does not crash the page.
            return false;
        }
    }
}
