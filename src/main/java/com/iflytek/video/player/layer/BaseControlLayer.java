/*
 * Gives layers an empty implementation of every PlayerLayer callback except getView, so a subclass
 * overrides only the events it reacts to. It stays abstract because getView is left to each
 * subclass.
 */
package com.iflytek.video.player.layer;

import com.iflytek.video.player.BasePlayer;
import com.iflytek.video.player.bean.PlayItem;

public abstract class BaseControlLayer implements PlayerLayer {

    /**
     * Subclasses query this player for state: LoadingLayer reads its network speed and TitleLayer
     * its full-screen mode.
     */
    protected final BasePlayer player;
    public BaseControlLayer(BasePlayer player) {
        this.player = player;
    }

    @Override
    public void onProgress(long position, long duration, int percent) {

    }

    @Override
    public void onPrepare(PlayItem item) {

    }

    @Override
    public void onFullScreenChanged(boolean full) {

    }

    @Override
    public void onMediaInfo(int what, int extra) {

    }

    @Override
    public void onBufferPercent(int percent) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void showSmallError() {

    }

    @Override
    public void showFullError() {

    }
}
