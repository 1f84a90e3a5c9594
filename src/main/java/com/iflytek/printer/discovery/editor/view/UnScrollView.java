/*
 * A ScrollView whose scrolling can be switched off with setScroll; scrolling is enabled by
 * default.
 */
package com.iflytek.printer.discovery.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class UnScrollView extends ScrollView {

    private boolean scrollEnabled = true;

    public UnScrollView(Context context) {
        super(context);
    }

    public UnScrollView(Context context,
                        AttributeSet attrs) {
        super(context, attrs);
    }

    public UnScrollView(Context context,
                        AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * 这里主要使用dispatchTouchEvent或onTouchEvent返回ture 不向下传递即可
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is off, touches reaching this view are consumed without scrolling.
        if (scrollEnabled) {
            return super.onTouchEvent(ev);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while scrolling is off means the view never takes touches from its
        // children, so they still get every event even though the view does not scroll.
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }
}
