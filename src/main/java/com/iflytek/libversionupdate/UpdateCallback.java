package com.iflytek.libversionupdate;

/**
 * Receives a found update and progress reports while the update downloads.
 */
public interface UpdateCallback {

    /**
     * 找到更新
     */
    void onUpdateAvailable(UpdateInfo info);

    /**
     * 正在下载更新的进度
     */
    void onUpdateProgress(int updateStatusCode, long current, UpdateInfo info);


}
