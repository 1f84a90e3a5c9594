/*
 * Reuses DefaultConfig's interceptors, DNS resolver and retry setting, and only lowers the three
 * timeouts to 5.
 */
package com.iflytek.printer.blc.config;

/**
 * 信息流专用配置
 */
public class InfoFlowConfig extends DefaultConfig {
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
