/*
 * Applies a speed picked in the speed picker. Both speed labels show it, such as 1.5X, and the
 * player's speed is set to it.
 */
package com.iflytek.video.player.layer;

import com.iflytek.video.player.widgets.OnSpeedChangeListener;

class SpeedListener implements OnSpeedChangeListener {
    final ControlLayer controlLayer;

    SpeedListener(ControlLayer controlLayer) {
        this.controlLayer = controlLayer;
    }

    @Override
    public void onSpeedSelected(float speed) {
        controlLayer.speedText.setText(speed + "X");
        controlLayer.miniSpeedText.setText(speed + "X");

        controlLayer.player.setSpeed(speed);
    }
}
