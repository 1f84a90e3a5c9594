/*
 * Handles the crop screen's result for TakePictureActivity. On success it passes the cropped
 * file's path to the static FilePathCallback. On any outcome it finishes the camera screen.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.takepicture;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera.ActivityResultCallback;
import com.theartofdev.edmodo.cropper.CropImage;

/**
 * 裁剪回调
 *
 */

class CropResultListener implements ActivityResultCallback {

    final TakePictureActivity activity;

    CropResultListener(TakePictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // This key is written by CropImageActivity.buildResultIntent, and getUri holds the
            // saved output file's URI.
            CropImage.ActivityResult activityResult = (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            if (activityResult != null && TakePictureActivity.filePathCallback != null) {
                TakePictureActivity.filePathCallback.onFilePath(activityResult.getUri().getPath());
            }
        }
        activity.finish();
    }

}
