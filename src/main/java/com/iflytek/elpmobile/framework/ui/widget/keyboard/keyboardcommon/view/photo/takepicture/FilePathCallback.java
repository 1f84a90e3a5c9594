/*
 * Receives the file-system path of the final cropped image.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.takepicture;

/**
 * 图片路径回调
 *
 */

public interface FilePathCallback {
    public void onFilePath(String filePath);
}
