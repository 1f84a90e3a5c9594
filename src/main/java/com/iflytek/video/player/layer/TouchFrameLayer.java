/*
 * Container that claims every touch. Each event goes to the gesture detector, and also to
 * handleTouch unless the layer is locked. Returning true keeps the following ACTION_MOVE and
 * ACTION_UP events coming.
 */
package com.iflytek.video.player.layer;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

class TouchFrameLayer extends FrameLayout {
    final ControlLayer controlLayer;

    TouchFrameLayer(ControlLayer controlLayer, Context context) {
        super(context);
        this.controlLayer = controlLayer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //传递给手势处理
        controlLayer.gestureDetector.onTouchEvent(event);
        if (!controlLayer.isLocked()) {
            controlLayer.handleTouch(event);
        }
        return true;
    }
}
