/*
 * Routes gallery picks from the camera screen into cropping. Failed or cancelled picks are
 * ignored, leaving the camera open.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.takepicture;

import android.net.Uri;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.images.ImagePickCallback;

import java.util.List;

/**
 * 相册回调
 *
 */

class GalleryResultListener implements ImagePickCallback {

    final TakePictureActivity activity;

    GalleryResultListener(TakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultFailed(int resultCode) {
    }

    @Override
    public void onImagesPicked(List<Uri> paths) {
        // Only the first picked URI is cropped.
        activity.openCrop(paths.get(0));
    }

}
