/*
 * Decides, for each dispatched touch, whether QuestionViewPager may intercept. It implements both
 * the pager's intercept listener and a dispatch-touch listener. Events from the configured write
 * device, or any event in eraser mode, block interception from ACTION_DOWN until the stroke ends;
 * other devices re-enable it at once.
 */
package com.iflytek.cbg.aistudy.qview.questionview;

import android.view.MotionEvent;

import com.base.log.Logger2;
import com.iflytek.ebg.aistudy.handwrite.view.model.DeviceName;
import com.iflytek.ebg.aistudy.handwrite.view.plate.TouchMode;
import com.iflytek.ebg.aistudy.handwrite.view.plate.listener.OnDispatchTouchListener;

/**
 * 根据触控模式决定 ViewPager 是否可拦截触摸事件
 */
public class TouchEventHandler implements QuestionViewPager.TouchEventIntercepteListener, OnDispatchTouchListener {

    private boolean mCanInterceptByDefault = true;
    private boolean mIsEaser = false;

    private TouchMode mConfigWriteMode = TouchMode.PEN;
    private static final String TAG = "TouchEventHandler";


    @Override
    public void onDispatchTouchEvent(MotionEvent event) {
        int mask = event.getAction() & MotionEvent.ACTION_MASK;
        // Example with PEN configured: a pen ACTION_DOWN sets the flag to false so the pager
        // leaves the stroke alone, pen moves keep it false, and the pen ACTION_UP sets it back to
        // true. A finger event takes the else branch, so the pager can swipe.
        if (DeviceName.getTouchMode(event)== mConfigWriteMode || mIsEaser) {
            switch (mask) {
                case MotionEvent.ACTION_DOWN:
                    mCanInterceptByDefault = false;
                    Logger2.log(TAG, "onDispatchTouchEvent 2222");
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    mCanInterceptByDefault = true;
                    Logger2.log(TAG, "onDispatchTouchEvent 3333");
                    break;
            }
        } else {
            mCanInterceptByDefault = true;
            Logger2.log(TAG, "onDispatchTouchEvent 1111");
        }

    }

    @Override
    public boolean canInterceptByDefault() {
        return mCanInterceptByDefault;
    }

    public void setConfigWriteMode(TouchMode configWriteMode) {
        mConfigWriteMode = configWriteMode;
    }

    public void setIsEaser(boolean isEaser) {
        this.mIsEaser = isEaser;
    }
}
