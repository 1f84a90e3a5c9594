package com.iflytek.video.player.render;

import tv.danmaku.ijk.media.player.e_2;

/**
 * Told by BaseVideoView when the video size is known.
 */
public interface SizeChangeListener {

    void onVideoSizeChanged(e_2 mp, int width, int height, int sarNum, int sarDen);
}
