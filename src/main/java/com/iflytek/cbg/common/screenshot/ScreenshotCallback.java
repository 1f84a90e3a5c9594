/*
 * Receives either the saved screenshot's path and app, or an error message.
 */
package com.iflytek.cbg.common.screenshot;

/**
 * 截图结果：截图文件路径及其应用，或失败原因。
 */
public interface ScreenshotCallback {
    void onShot(AppInfo appInfo, String filePath);

    void onError(String error);
}
