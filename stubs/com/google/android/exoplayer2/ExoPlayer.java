// Stand-in for ExoPlayer 2 (com.google.android.exoplayer:exoplayer-core, not served by the registry):
// the members the tree calls. A player of media sources.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer extends Player {
    void addListener(Player.EventListener listener);

    void removeListener(Player.EventListener listener);

    void prepare(MediaSource mediaSource);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    long getDuration();

    long getCurrentPosition();

    void stop();

    void release();
}
