/*
 * Fluent builder around one RemoteConfig: each setter changes it and returns this for chaining,
 * and getConfig returns that same instance.
 */
package com.iflytek.remote;

public class RemoteConfigBuilder {
    private RemoteConfig config = new RemoteConfig();

    public RemoteConfig getConfig() {
        return config;
    }

    public RemoteConfigBuilder setCallback(RemoteCallback callback) {
        config.callback = callback;
        return this;
    }

    public RemoteConfigBuilder setEnabled(boolean enabled) {
        config.enabled = enabled;
        return this;
    }
}
