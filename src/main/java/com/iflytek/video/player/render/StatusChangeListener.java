package com.iflytek.video.player.render;

/**
 * Told by BaseVideoView when its state changes (-1 error, 0 idle, 1 preparing, 2 prepared,
 * 3 playing, 4 paused, 5 completed).
 */
public interface StatusChangeListener {

    void onStatusChange(int status);
}
