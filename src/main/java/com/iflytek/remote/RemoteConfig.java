/*
 * Mutable settings holder: enabled by default, 30000 ms timeout, and an optional callback.
 */
package com.iflytek.remote;

public class RemoteConfig {
    public RemoteCallback callback;
    public boolean enabled = true;
    public long timeoutMillis = 30 * 1000L;
}
