/*
 * Forwards the completion layer's back action to BizPlayer.handleKeyBack, so it is handled the
 * same way as the control bar.
 */
package com.iflytek.video.player;

import com.iflytek.video.player.callback.BackListener;

class ControlBackListener implements BackListener {

    final BizPlayer player;

    ControlBackListener(BizPlayer player) {
        this.player = player;
    }

    @Override
    public void onBack() {
        player.handleKeyBack();
    }
}
