/*
 * Forwards the title layer's back action to BizPlayer.handleKeyBack, so it follows the click-back
 * listener and full-screen rules.
 */
package com.iflytek.video.player;

import com.iflytek.video.player.callback.BackListener;

class TitleBackListener implements BackListener {

    final BizPlayer player;

    TitleBackListener(BizPlayer player) {
        this.player = player;
    }

    @Override
    public void onBack() {
        player.handleKeyBack();
    }

}
