package com.iflytek.printer.blc.request;

/**
 * This is invoked from the OkHttp callback thread that runs the download, not the caller's thread.
 */
public interface ProgressListener {

    /**
     * 实时下载进度信息返回
     *
     * @param progress 下载进度，写入过程中为0-99，成功完成后值为100，失败情况下为-1
     * @param total 总大小，失败情况下为-1
     */
    void onProgress(int progress, long total);

}
