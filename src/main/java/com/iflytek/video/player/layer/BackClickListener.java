/*
 * Click handler for the control layer's back button. Clicks are ignored while the layer is locked;
 * otherwise they go to the control listener, if one is set.
 */
package com.iflytek.video.player.layer;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ControlLayer controlLayer;

    BackClickListener(ControlLayer controlLayer) {
        this.controlLayer = controlLayer;
    }

    @Override
    public void onClick(View v) {
        if (controlLayer.locked) return;

        if (controlLayer.controlListener != null) {
            controlLayer.controlListener.onBack();
        }
    }
}
