package com.iflytek.common.lib.net.download;

/**
 * 下载配置。
 *
 */
public class DownloadConfig {
    /**
     * OkHttpClient名称
     */
    private String clientName;
    /**
     * 最多可使用线程数
     */
    private int maxThreadCount;
    /**
     * 每个线程最少要下载字节数
     */
    private int minBytesPerThread;
    /**
     * 下载远端文件是否支持断点下载，默认为false
     */
    private boolean resumable;

    /**
     * 初始化
     */
    public DownloadConfig() {
        // A minBytesPerThread of 0 is below the limit of 1 that DownloadTool enforces, so this
        // default config is rejected with 743.
        clientName = null;
        maxThreadCount = 1;
        minBytesPerThread = 0;
        resumable = false;
    }

    /**
     * 初始化
     *
     * @param clientName         请求使用的OkHttpClient
     * @param maxThreadCount     最多可使用线程数
     * @param minBytesPerThread  每个线程最少要下载字节数
     * @param resumable          下载远端文件是否支持断点下载
     */
    public DownloadConfig(String clientName, int maxThreadCount, int minBytesPerThread, boolean resumable) {
        // Values are not checked here. DownloadTool rejects maxThreadCount below 1 with 742 and
        // minBytesPerThread below 1 with 743. A null clientName selects the default client.
        this.clientName = clientName;
        this.maxThreadCount = maxThreadCount;
        this.minBytesPerThread = minBytesPerThread;
        this.resumable = resumable;
    }

    /**
     * 获取OkHttpClient名称
     *
     * @return OkHttpClient名称
     */
    public String getClientName() {
        return clientName;
    }

    /**
     * 获取最多可使用线程数
     *
     * @return 最多可使用线程数
     */
    public int getMaxThreadCount() {
        return maxThreadCount;
    }

    /**
     * 获取每个线程最少要下载字节数
     *
     * @return 每个线程最少要下载字节数
     */
    public int getMinBytesPerThread() {
        return minBytesPerThread;
    }

    /**
     * 是否支持断点下载
     *
     * @return 是否支持断点下载
     */
    public boolean isResumable() {
        return resumable;
    }

}
