/*
 * A horizontal scroller for the blank cells that decides which touches scroll and which reach the
 * handwriting plates. dispatchTouchEvent sets mIsPointers while a second pointer is down.
 * onInterceptTouchEvent takes over the whole gesture in that state. Otherwise it leaves the events
 * alone when they come from the device that matches touchMode, pen or finger. onTouchEvent scrolls
 * only in the multi-pointer state and swallows single-pointer events, so a single pointer never
 * drags the row. When mSupportMultiPointerScroll is false, all three methods defer to
 * HorizontalScrollView. ChineseKeyboardView keeps touchMode in step with its cells through
 * setTouchMode.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.chinese;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.iflytek.ebg.aistudy.handwrite.view.model.DeviceName;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;
import com.iflytek.ebg.aistudy.handwrite.view.scroll.IHandWriteScroll;

/**
 * 中文键盘 多空视图 横向滑动控件
 */
public class ChBlanksScrollView extends HorizontalScrollView implements IHandWriteScroll {

    /**
     * This starts as PEN and is replaced whenever the keyboard view changes the mode of its cells.
     */
    private TouchMode touchMode = TouchMode.PEN;
    private boolean mCanScroll = true;
    private boolean mSupportMultiPointerScroll = true; //多点触控滑动开关
    private boolean mIsPointers = false; //多点触控时为 true，此时 onInterceptTouchEvent 拦截事件

    public ChBlanksScrollView(Context context) {
        super(context);
    }

    public ChBlanksScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChBlanksScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSupportMultiPointerScroll) {
            return super.onTouchEvent(ev);
        }
        // An event without a source device is not consumed, so it passes back to the parent.
        if (ev.getDevice()==null){
            return false;
        }
        if (mIsPointers) {
            return super.onTouchEvent(ev);
        }
        // A single-pointer event that reaches this point is consumed without calling super, so the
        // row does not scroll under one finger or pen.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.d("ChScrollView", "dispatchTouchEvent() |  action = " + ev.getAction());
        if (!mSupportMultiPointerScroll) {
            return super.dispatchTouchEvent(ev);
        }
        // Masking drops the pointer index, so a second pointer going down or up matches whichever
        // finger it is. Any pointer lifting, or a cancel of the gesture, clears the flag.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            Log.d("ChScrollView", "dispatchTouchEvent:  ACTION_POINTER_DOWN 5");
            mIsPointers = true;
        } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL) {
            Log.d("ChScrollView", "dispatchTouchEvent: ACTION_POINTER_UP 6");
            mIsPointers = false;
        }
        // Every event is still forwarded, so the child plates keep receiving the gesture until an
        // interception happens.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d("ChScrollView", "onInterceptTouchEvent: action = " + ev.getAction());
        if (!mSupportMultiPointerScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        InputDevice device = ev.getDevice();
        // With no device name there is nothing to match against touchMode, so the event is left to
        // the children.
        if (device == null) {
            return false;
        }
        Log.d("ChScrollView", "onInterceptTouchEvent: mIsPointers = " + mIsPointers);
        if (mIsPointers) {
            // Super still runs so the scroll view's own drag tracking sees the event. Returning
            // true then steals the gesture for scrolling during a multi-pointer touch.
            super.onInterceptTouchEvent(ev);
            return true;
        }else {
            Log.d("ChScrollView", "onInterceptTouchEvent: mTouchMode = " +touchMode);
            // In PEN mode a pen event returns false and stays with the plate for drawing. A finger
            // event falls through to super, which can intercept it as a horizontal drag. FINGER
            // mode is the mirror image.
            if (touchMode == TouchMode.PEN) {
                if (DeviceName.isPen(device.getName())) {
                    return false;
                }
            } else if (touchMode == TouchMode.FINGER) {
                if (DeviceName.isFinger(device.getName())) {
                    return false;
                }
            }
            return super.onInterceptTouchEvent(ev);
        }

    }

    /**
     * The keyboard view calls this after it has applied the same mode to every cell, so the
     * interception rule matches what the plates accept.
     */
    public void setTouchMode(TouchMode touchMode) {
        this.touchMode = touchMode;
    }

    @Override
    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    @Override
    public void setShowScrollbar(boolean showScrollbar) {
        setVerticalScrollBarEnabled(showScrollbar);
    }

    /**
     * 是否支持多点触摸滑动
     *
     * @param supportMultiPointerScroll
     */
    public void setSupportMultiPointerScroll(boolean supportMultiPointerScroll) {
        this.mSupportMultiPointerScroll = supportMultiPointerScroll;
    }
}
