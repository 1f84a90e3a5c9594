/*
 * Listener called with the lifecycle event type it was registered for.
 */
package com.iflytek.cbg.aistudy.base;

/**
 * @Description onresume,onpause,ondestroy
 */
public interface ILifeCycleEvent {
    void onEvent(int eventType);
}
