/*
 * A ScrollView for a handwriting surface that decides on each event whether to scroll or to leave
 * the touch to its child. Scrolling needs both mCanScroll and, if one is set, the
 * CanScrollListener. With multi-pointer support on, which is the default, a single pointer never
 * scrolls. dispatchTouchEvent sets mIsPointers when a second pointer goes down, and after that
 * onInterceptTouchEvent claims the gesture so the base ScrollView scrolls it. onTouchEvent records
 * the last action, so lifting one finger after a two-finger move fires onTowFingerScroll. For
 * single-pointer events the touch mode, the device name and the eraser flag decide interception.
 */
package com.iflytek.ebg.aistudy.handwrite.view.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.iflytek.ebg.aistudy.handwrite.view.model.DeviceName;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;

import java.lang.reflect.Field;

public class HandWriteScrollView extends ScrollView implements IHandWriteScroll {
    private static final String TAG = "HandWriteScrollView";

    private TouchMode mTouchMode = TouchMode.PEN;
    //是否可以滚动的标志
    private boolean mCanScroll = true;

    private boolean mIsPointers = false;
    private int     mLastAction;
    private boolean mIsEaser    = false;

    //是否支持多指滚动
    private boolean mSupportMultiPointerScroll = true;


    private CanScrollListener mCanScrollListener;

    //双指滚动手势的回调
    private IOnGuestureChangeLisener mGuestureLisener;

    public HandWriteScrollView(Context context) {
        super(context);
    }

    public HandWriteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor raises the touch slop; views built with the other constructors
        // keep the platform default.
        setTouchSlop();
    }

    public interface IOnGuestureChangeLisener {
        void onTowFingerScroll();
    }

    public HandWriteScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HandWriteScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setCanScrollListener(CanScrollListener canScrollListener) {
        mCanScrollListener = canScrollListener;
    }

    private boolean isCanScrollFlag() {
        if (mCanScrollListener == null) {
            return mCanScroll;
        } else {
            // Both the flag and the listener must allow scrolling.
            return mCanScroll && mCanScrollListener.canScroll();
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isCanScrollFlag()) {
            // Consumes the event without scrolling, so nothing beneath handles it either.
            return true;
        }
        if (!mSupportMultiPointerScroll) {
            return super.onTouchEvent(ev);
        }
        if (ev.getDevice() == null) {
            return false;
        }

        // A single pointer is consumed here without scrolling; only multi-pointer gestures reach
        // the base scroll logic.
        if (mIsPointers) {

            // Stores the raw action; ACTION_MOVE carries no pointer-index bits, so the equality
            // test in dispatchTouchEvent still matches.
            mLastAction = ev.getAction();
            return super.onTouchEvent(ev);
        } else {
            return true;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (!mSupportMultiPointerScroll) {
            return super.dispatchTouchEvent(ev);
        }
        //多指触控
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                mIsPointers = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
            // A new down resets mIsPointers, so each gesture starts as single-pointer.
            case MotionEvent.ACTION_DOWN:
                mIsPointers = false;

                //双指滚动后抬起一指
                if (mLastAction == MotionEvent.ACTION_MOVE && action == MotionEvent.ACTION_POINTER_UP) {
                    if (mGuestureLisener != null) {
                        mGuestureLisener.onTowFingerScroll();
                    }
                    //清楚之前的数据
                    mLastAction = -1;
                }
                break;
        }

        // Runs after mIsPointers is updated, so intercept and touch handling see the current
        // pointer state.
        return super.dispatchTouchEvent(ev);
    }

    //onInterceptTouchEvent和onTouch这两个方法被调用时的顺序是  onInterceptTouchEvent -> onTouch -> onTouchEvent 。
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isCanScrollFlag()) {
            return false;
        }
        if (!mSupportMultiPointerScroll) {
            return super.onInterceptTouchEvent(ev);
        }
        InputDevice device = ev.getDevice();
        if (device == null) {
            return false;
        }
        // The base call is still made so it can record drag state before this view takes the
        // gesture.
        if (mIsPointers) {
            super.onInterceptTouchEvent(ev);
            return true;
        }
        // In PEN mode, pen-device events go to the child. In FINGER mode, finger events go to the
        // child after the base class has seen them. Other devices fall through to the checks
        // below.
        if (mTouchMode == TouchMode.PEN) {

            if (DeviceName.isPen(device.getName())) {
                return false;
            }
        } else if (mTouchMode == TouchMode.FINGER) {
            if (DeviceName.isFinger(device.getName())) {
                super.onInterceptTouchEvent(ev);
                return false;
            }
        }

        Log.d(TAG, "onInterceptTouchEvent: mIsEaser = " + mIsEaser);

        // While erasing, single-pointer events are never intercepted.
        if (mIsEaser) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }


    public void setIsEaser(boolean isEaser) {

        mIsEaser = isEaser;
    }


    public void setTouchMode(TouchMode touchMode) {
        mTouchMode = touchMode;
    }

    public interface CanScrollListener {
        boolean canScroll();
    }


    @Override
    public void setCanScroll(boolean canScroll) {
        mCanScroll = canScroll;
    }

    @Override
    public void setShowScrollbar(boolean isShow) {
        setVerticalScrollBarEnabled(isShow);
    }

    public void setSupportMultiPointerScroll(boolean supportMultiPointerScroll) {
        mSupportMultiPointerScroll = supportMultiPointerScroll;
    }

    /**
     * A 60 px slop means the finger must travel farther before the base ScrollView starts
     * dragging. Failure to reach the private field is ignored, which leaves the default slop.
     */
    private void setTouchSlop() {
        try {
            Field mTouchSlop = ScrollView.class.getDeclaredField("mTouchSlop");
            mTouchSlop.setAccessible(true);
            mTouchSlop.setInt(this, 60);
        } catch (Exception e) {

        }
    }

    public void setGuestureLisener(IOnGuestureChangeLisener guestureLisener) {
        mGuestureLisener = guestureLisener;
    }
}
