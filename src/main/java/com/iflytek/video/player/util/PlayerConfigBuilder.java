/*
 * Fluent builder for PlayerConfig. Each setter returns this for chaining, and unset fields stay 0
 * or false. build() copies the current values into a new config each time it is called.
 */
package com.iflytek.video.player.util;

public class PlayerConfigBuilder {
    int timeoutMs;
    int bufferSizeKb;
    boolean looping;

    public PlayerConfigBuilder setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public PlayerConfigBuilder setBufferSizeKb(int bufferSizeKb) {
        this.bufferSizeKb = bufferSizeKb;
        return this;
    }

    public PlayerConfigBuilder setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public PlayerConfig build() {
        return new PlayerConfig(this);
    }
}
