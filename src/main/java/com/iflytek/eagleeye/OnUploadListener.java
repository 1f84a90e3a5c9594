/*
 * A single callback that takes over uploading each interface monitoring log.
 */
package com.iflytek.eagleeye;

import com.iflytek.eagleeye.entity.InterfaceMonitorLog;

/**
 * 监控日志上报的自定义实现；设置后代替默认的 Logger 上报。
 */
public interface OnUploadListener {
    void onUpload(InterfaceMonitorLog log);
}
