/*
 * Extends SimpleConfig, so it has no interceptors (a null list) and only lowers the three timeouts
 * to 5.
 */
package com.iflytek.printer.blc.config;

/**
 * 导流 配置
 */
public class TopicConfig extends SimpleConfig {
    @Override
    public long getConnectTimeout() {
        return 5;
    }

    @Override
    public long getReadTimeout() {
        return 5;
    }

    @Override
    public long getWriteTimeout() {
        return 5;
    }
}
