/*
 * Click handler for the completion panel's play button. It resumes the player only when its state
 * is 4 or 5; in any other state the click is ignored.
 */
package com.iflytek.video.player.layer;

import android.view.View;

class CompletePlayClickListener implements View.OnClickListener {
    final CompleteLayer completeLayer;

    CompletePlayClickListener(CompleteLayer completeLayer) {
        this.completeLayer = completeLayer;
    }

    @Override
    public void onClick(View v) {
        if (completeLayer.player.getState() == 4 ||
                completeLayer.player.getState() == 5) {
            completeLayer.player.resume();
        }
    }
}
