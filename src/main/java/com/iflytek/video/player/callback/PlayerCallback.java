/*
 * Receives notifications for player start, video size, progress, display-mode changes and stop.
 */
package com.iflytek.video.player.callback;

public interface PlayerCallback {

    void onStart();

    void onVideoSizeChanged(int width, int height);

    void onProgressUpdate(long position,long duration);

    void onModeChanged(boolean fullMode);

    void onStop();
}
