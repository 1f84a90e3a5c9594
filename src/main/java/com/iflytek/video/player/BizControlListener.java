/*
 * Routes the control layer's back, next and previous actions to the owning BizPlayer. Back goes
 * through handleKeyBack, while next and previous call the listeners set by setIPlay only when they
 * are present.
 */
package com.iflytek.video.player;

import com.base.log.Logger2;
import com.iflytek.video.player.layer.ControlListener;

class BizControlListener implements ControlListener {

    final BizPlayer player;

    BizControlListener(BizPlayer player) {
        this.player = player;
    }

    @Override
    public void onBack() {
        player.handleKeyBack();
    }

    @Override
    public void onNext() {
        Logger2.info("BizPlayer", "onClickNext");
        if (player.mPlayNext != null) {
            player.mPlayNext.playNext();
        }
    }

    @Override
    public void onPrevious() {
        Logger2.info("BizPlayer", "onClickPre");
        if (player.mPlayPre != null) {
            player.mPlayPre.playPre();
        }
    }
}
