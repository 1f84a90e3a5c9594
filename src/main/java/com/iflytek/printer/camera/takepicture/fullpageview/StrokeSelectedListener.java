package com.iflytek.printer.camera.takepicture.fullpageview;

/**
 * 监听选取框选中/取消选中的监听接口
 */
public interface StrokeSelectedListener {
    /**
     * 切换是否选中后回调
     * @param selected true-选中；false-取消选中
     */
    void onSelectionChanged(boolean selected);
}
