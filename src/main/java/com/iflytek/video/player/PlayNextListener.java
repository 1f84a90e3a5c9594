/*
 * Called by the control bar's next action when set through setIPlay.
 */
package com.iflytek.video.player;

/**
 * 下一首
 */

public interface PlayNextListener {
    void playNext();
}
