/*
 * Holds playback settings copied from a PlayerConfigBuilder. The package-private constructor means
 * instances come from build(). isPreloadEnabled returns false for every config.
 */
package com.iflytek.video.player.util;

public class PlayerConfig {
    private int timeoutMs;
    private boolean looping;
    private int bufferSizeKb;

    PlayerConfig(PlayerConfigBuilder builder) {
        this.timeoutMs = builder.timeoutMs;

        this.bufferSizeKb = builder.bufferSizeKb;

        this.looping = builder.looping;

    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public boolean isLooping() {
        return looping;
    }

    public int getBufferSizeKb() {
        return bufferSizeKb;
    }

    public boolean isPreloadEnabled() {
        return false;
    }
}
