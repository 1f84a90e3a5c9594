/*
 * Callback pair for the start and end of a drawing touch.
 */
package com.iflytek.ebg.aistudy.handwrite.view.plate.listener;

public interface OnDrawTouchEventListener {
    void onDrawTouchDown();
    void onDrawTouchUp();
}
