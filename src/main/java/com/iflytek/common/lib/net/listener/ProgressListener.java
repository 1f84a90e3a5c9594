package com.iflytek.common.lib.net.listener;

/**
 * 进度监听器。
 */
public interface ProgressListener {
    /**
     * 进度回调。
     *
     * @param doneBytes 已完成的字节数。
     * @param totalBytes 总字节数。
     * @param progress 进度。小于0表示未知。
     */
    void onProgress(long doneBytes, long totalBytes, float progress);
}
