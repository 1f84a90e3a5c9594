/*
 * Lifecycle contract for a crash source: give it a listener, then start and stop it.
 */
package com.iflytek.crashcollect.base;

public interface CrashModule
{
    void init(CrashInfoListener listener);
    void start();
    void stop();
}
