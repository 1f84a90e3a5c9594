/*
 * Matisse picker screen whose capture action opens this module's CameraActivity instead of the
 * library camera. A photo saved to a timestamped file under /sdcard/Pictures goes back to the
 * caller as a File in the "capture_file" extra with RESULT_OK, after which this screen finishes.
 */
package com.iflytek.ebg.biz.pic.images;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.iflytek.ebg.biz.pic.camera.CameraActivity;
import com.iflytek.ebg.biz.pic.camera.CameraActivityProperties;
import com.iflytek.ebg.biz.pic.camera.ITakePictureListener;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.util.List;

public class SelectImageActivity extends MatisseActivity {

    /**
     * Camera settings for a single shot: the confirm view is shown, the back view is hidden, and
     * the camera exits once it has an image.
     */
    protected CameraActivityProperties createProperties() {
        CameraActivityProperties properties = new CameraActivityProperties();
        properties.mShowConfirmView = true;
        properties.mSelectImageCount = -1;
        properties.mExitWhenGetImage = true;
        properties.mShowBackView = false;
        return properties;
    }

    protected String getCapturePicFullPath() {
        // The millisecond timestamp gives each shot a new name, such as pic_<millis>.jpg. The
        // parent folder is created if it is missing so the camera can write there.
        File file = new File("/sdcard/Pictures", "pic_" + System.currentTimeMillis() + ".jpg");

        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        return file.getAbsolutePath();
    }

    @Override
    public void capture() {
        CameraActivity.takePicture(this, getCapturePicFullPath(), createProperties(), new ITakePictureListener() {
            @Override
            public void onTakedPicture(Intent data, File file) {
                // When the file is null or missing, this screen finishes without setting a result,
                // so the caller's callback finds neither URIs nor a file.
                if (file != null && file.exists()) {
                    Intent resultData = new Intent();
                    resultData.putExtra("capture_file", file);
                    setResult(Activity.RESULT_OK, resultData);

                    finish();
                } else {
                    finish();
                }
            }

            @Override
            public void onImageSelected(List<Uri> uriList) {

            }

            @Override
            public void onNoImageSelected(int resultCode) {

            }
        });
    }
}
