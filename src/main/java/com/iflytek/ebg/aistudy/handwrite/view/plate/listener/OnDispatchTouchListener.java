/*
 * Callback that receives a MotionEvent passed along during touch dispatch.
 */
package com.iflytek.ebg.aistudy.handwrite.view.plate.listener;

import android.view.MotionEvent;

public interface OnDispatchTouchListener {
    void onDispatchTouchEvent(MotionEvent event);
}
