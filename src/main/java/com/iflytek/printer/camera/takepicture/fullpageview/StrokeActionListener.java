package com.iflytek.printer.camera.takepicture.fullpageview;

// 选取框动作监听接口定义
public interface StrokeActionListener {
    /**
     * 回调选取动作的类型
     * @param type 回调动作的类型
     * 1 移动选中框的边（可调整大小）
     * 2 移动选中框的位置（可调整位置）
     */
    void onStrokeAction(int type);
}
