package com.iflytek.eagleeye;

/**
 * 由应用判断一个地址是否在黑名单中（不做监控）。
 */
public interface BlackUrlCallback {
    /**
     * @param url 完整地址
     * @return true 在黑名单中
     */
    boolean isBlackUrl(String url);
}
