/*
 * Called by the control bar's previous action when set through setIPlay.
 */
package com.iflytek.video.player;

/**
 * 上一首
 */

public interface PlayPreListener {
    void playPre();
}
