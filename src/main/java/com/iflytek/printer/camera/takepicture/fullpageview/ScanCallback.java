/*
 * Outcome of binarization; onBinarized fires just before the scan animation starts.
 */
package com.iflytek.printer.camera.takepicture.fullpageview;

public interface ScanCallback {
    /**
     * 图片二值化后回调
     */
    void onBinarized();

    /**
     * 图片二值化失败回调
     */
    void onFailed();
}
