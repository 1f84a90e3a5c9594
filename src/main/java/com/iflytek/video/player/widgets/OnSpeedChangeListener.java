/*
 * Receives the speed multiplier, such as 1.5, picked in SpeedView.
 */
package com.iflytek.video.player.widgets;

public interface OnSpeedChangeListener {

    void onSpeedSelected(float speed);
}
