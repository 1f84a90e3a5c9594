/*
 * Supplies the debounce delay in milliseconds; a value of 0 or less falls back to 100.
 */
package com.iflytek.network.connectivity;

/**
 * 提供网络变化通知的延迟时间（毫秒）
 */
public interface DelayProvider {
    long getDelayTime();
}
