/*
 * Extends the image-pick callback with a notice carrying the file of a picture just taken.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.images.ImagePickCallback;

import java.io.File;

public interface CaptureCallback extends ImagePickCallback {

    /**
     * @param capturedFile 所拍摄的文件
     */
    public void onImageCaptured(File capturedFile);
}
