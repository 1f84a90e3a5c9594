/*
 * A ViewPager whose interception of touches can be vetoed by a listener and whose drag threshold
 * is raised. When the listener reports it cannot intercept, child views get the gesture untouched.
 * Otherwise ViewPager decides, and any exception it throws is treated as no interception.
 */
package com.iflytek.cbg.aistudy.qview.questionview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class QuestionViewPager extends ViewPager {
    private TouchEventIntercepteListener mListener;

    public QuestionViewPager(Context context) {
        super(context);
    }

    public QuestionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTouchSlop();
    }

    public void setListener(TouchEventIntercepteListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        if (null != mListener && !mListener.canInterceptByDefault()) {
            return false;
        } else {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (Exception e) {
                return false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    /**
     * 通过反射增大触摸滑动阈值
     */
    private void setTouchSlop() {
        // Writes 120 pixels into ViewPager's private mTouchSlop, so a drag must travel further
        // before the pager starts a page swipe. If the field is missing or inaccessible, the
        // exception is dropped and the default slop stays.
        try {
            Field fieldTouchSlop = ViewPager.class.getDeclaredField("mTouchSlop");
            fieldTouchSlop.setAccessible(true);
            fieldTouchSlop.setInt(this, 120);
        } catch (Exception e) {
        }


    }

    public interface TouchEventIntercepteListener {

        boolean canInterceptByDefault();
    }
}
