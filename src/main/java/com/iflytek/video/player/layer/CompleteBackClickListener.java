/*
 * Click handler for the completion panel's back button. It forwards to the panel's BackListener
 * and does nothing when none has been set.
 */
package com.iflytek.video.player.layer;

import android.view.View;

class CompleteBackClickListener implements View.OnClickListener {
    final CompleteLayer completeLayer;

    CompleteBackClickListener(CompleteLayer completeLayer) {
        this.completeLayer = completeLayer;
    }

    @Override
    public void onClick(View v) {
        if (completeLayer.listener != null) {
            completeLayer.listener.onBack();
        }
    }
}
