/*
 * Process-wide static settings that every new log request copies at construction and that choose
 * the report host.
 */
package com.iflytek.aiabilitylog;

public class AiLogConfig {
    public static boolean debugMode = false;

    public static String appId = "YOUR_APP_ID";

    public static String category = "local";

    /**
     * 设置是否开启debug模式
     * @param debugMode 是否使用测试环境地址
     */
    public static void setDebugMode(boolean debugMode) {
        AiLogConfig.debugMode = debugMode;
    }
}
