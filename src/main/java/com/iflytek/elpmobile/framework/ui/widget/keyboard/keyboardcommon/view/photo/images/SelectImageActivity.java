/*
 * Matisse's picker screen with its capture action redirected to the app's own camera. The captured
 * file comes back through CameraCaptureListener.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.images;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera.CameraActivity;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera.CameraConfig;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;

/**
 * 选择图片页面
 */

public class SelectImageActivity extends MatisseActivity {

    protected CameraConfig createCameraConfig() {
        CameraConfig config = new CameraConfig();
        config.needConfirm = true;
        config.maxSelectCount = -1;
        config.finishWithResult = true;
        config.showCloseButton = false;
        return config;
    }

    protected String createCaptureFile() {
        // The target is <files dir>/Pictures/pic_<current millis>.jpg. The Pictures folder is
        // created first if it is absent.
        File file = new File(getFilesDir() + "/Pictures", "pic_" + System.currentTimeMillis() + ".jpg");
        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        return file.getAbsolutePath();
    }

    @Override
    public void capture() {
        // createCaptureFile runs before the camera starts, so the folder exists when it opens.
        CameraActivity.startForResult(this, createCaptureFile(),
                createCameraConfig(), new CameraCaptureListener(this));
    }
}
