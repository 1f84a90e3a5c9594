/*
 * Interprets taps on the control layer's container. While the layer is locked, single taps only
 * show or hide the lock button. Otherwise they toggle the controls, except in states -1, 0 and 5.
 * Double taps pause or resume only in full mode and only when unlocked.
 */
package com.iflytek.video.player.layer;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final ControlLayer controlLayer;

    GestureListener(ControlLayer controlLayer) {
        super();
        this.controlLayer = controlLayer;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (controlLayer.locked) {
            if (controlLayer.lockButton.getVisibility() != View.VISIBLE) {
                controlLayer.lockButton.setVisibility(View.VISIBLE);
            } else {
                controlLayer.lockButton.setVisibility(View.INVISIBLE);
            }
            return true;
        }

        if (controlLayer.player.getState() == -1 ||
                controlLayer.player.getState() == 0 ||
                controlLayer.player.getState() == 5) {
            // Returning false in these states leaves the controls as they are.
            return false;
        }
        controlLayer.toggleControls();
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        //全屏模式下，双击
        if (controlLayer.player.isFullMode() && !controlLayer.locked) {
            // State 4 resumes the player; any other state pauses it.
            if (controlLayer.player.getState() == 4) {
                controlLayer.player.resume();
            } else {
                controlLayer.player.pause();
            }
            return true;
        }

        // Outside full mode, or while locked, the double tap gets the default handling.
        return super.onDoubleTap(e);
    }
}
