package com.iflytek.ebg.aistudy.floatwindow;

/** 权限申请结果回调 */
public interface PermissionListener {

    /** 成功 */
    void onSuccess();

    /** 失败 */
    void onFail();
}
