/*
 * A horizontal scroll view that lets handwriting reach its child plates and scrolls only while two
 * or more fingers are down. dispatchTouchEvent sets a shared pointerDown flag when a second
 * pointer goes down and clears it on pointer-up or cancel, before the event travels on.
 * onInterceptTouchEvent then takes events while the flag is set; otherwise it leaves pen or finger
 * input, chosen by the current touch mode, to the children. With multi-pointer support turned off,
 * all three touch methods defer to HorizontalScrollView unchanged.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.pinyin;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.iflytek.ebg.aistudy.handwrite.view.model.DeviceName;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;
import com.iflytek.ebg.aistudy.handwrite.view.scroll.IHandWriteScroll;

public class DoubleTouchHorizontalScrollView extends HorizontalScrollView implements IHandWriteScroll {


    // 多指 Down 标记
    private boolean    pointerDown;
    // 手写板的类型：笔、手指
    private TouchMode  touchMode       = TouchMode.PEN;
    // 是否可滑动
    private boolean    canScroll       = true;
    // 是否支持双指滚动功能
    private boolean    supportMultiPointerScroll = true;


    public DoubleTouchHorizontalScrollView(Context context) {
        super(context);
    }

    public DoubleTouchHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DoubleTouchHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * A single pointer that reaches this view is consumed without scrolling, so one finger or a
     * pen cannot drag the content. Scrolling happens only through the base class while pointerDown
     * is set. Events with no input device are refused.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (!supportMultiPointerScroll)
            return super.onTouchEvent(ev);

        if (ev.getDevice() == null) {
            return false;
        }

        if (pointerDown) // 如果为双指事件
            return super.onTouchEvent(ev);

        return true;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.d("ChScrollView", "dispatchTouchEvent() |  action = " + ev.getAction());

        if (!supportMultiPointerScroll)
            return super.dispatchTouchEvent(ev);

        final int action = ev.getAction();
        final int actionType = action & MotionEvent.ACTION_MASK;
        if (actionType == MotionEvent.ACTION_POINTER_DOWN) { // 5
            Log.d("ChScrollView", "dispatchTouchEvent:  ACTION_POINTER_DOWN 5");

            // The flag is set before super.dispatchTouchEvent so that the interception check for
            // this same event already sees the two-finger state.
            pointerDown = true;

        } else if (actionType == MotionEvent.ACTION_POINTER_UP || actionType == MotionEvent.ACTION_CANCEL) { // 6, 3

            Log.d("ChScrollView", "dispatchTouchEvent: ACTION_POINTER_UP 6");

            // Any pointer-up clears the flag, so lifting one of three fingers also ends the
            // two-finger state. A cancel of the gesture clears it too.
            pointerDown = false;
        }

        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d("ChScrollView", "onInterceptTouchEvent: action = " + ev.getAction());

        if (!supportMultiPointerScroll)
            return super.onInterceptTouchEvent(ev);

        final InputDevice device = ev.getDevice();
        if (device == null)
            return false;

        Log.d("ChScrollView", "onInterceptTouchEvent: mIsPointers = " + pointerDown);

        // The base call is still made so HorizontalScrollView can track the gesture, but its
        // result is ignored and the event is always intercepted for scrolling.
        if (pointerDown) { // 支持双指滑动操作

            super.onInterceptTouchEvent(ev);
            return true;

        } else {

            Log.d("ChScrollView", "onInterceptTouchEvent: mTouchMode = " + touchMode);

            // Returning false leaves the event to the child plate so the stroke is drawn; a device
            // that does not match the mode falls through to the default interception.
            if (touchMode == TouchMode.PEN) { // 笔模式

                if (DeviceName.isPen(device.getName())) // 笔设备
                    return false;

            } else if (touchMode == TouchMode.FINGER) { // 手指模式

                if (DeviceName.isFinger(device.getName())) // 手指设备
                    return false;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }



    public void setTouchMode(TouchMode touchMode) {

        this.touchMode = touchMode;
    }


    @Override
    public void setCanScroll(boolean canScroll) {

        this.canScroll = canScroll;
    }


    @Override
    public void setShowScrollbar(boolean show) {

        this.setVerticalScrollBarEnabled(show);
    }


    /**
     * @param supportMultiPointerScroll 是否支持双指滚动功能
     */
    public void setSupportMultiPointerScroll(boolean supportMultiPointerScroll) {
        this.supportMultiPointerScroll = supportMultiPointerScroll;
    }

}
