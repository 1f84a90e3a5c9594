/*
 * Receives the camera outcome for SelectImageActivity and ends that activity, handing back the
 * captured file on success.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.images;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera.CaptureCallback;

import java.io.File;
import java.util.List;

/**
 * 相机拍照回调
 *
 */

 class CameraCaptureListener implements CaptureCallback {

     final SelectImageActivity activity;

     CameraCaptureListener(SelectImageActivity activity) {
         this.activity = activity;
     }

     /**
      * The pick callbacks do nothing here. Only onImageCaptured ends the activity.
      */
     @Override
     public void onResultFailed(int resultCode) {

     }

     @Override
     public void onImagesPicked(List<Uri> paths) {

     }

     @Override
     public void onImageCaptured(File file) {
         // 返回图片文件
         if (file == null || !file.exists()) {
             // 启动文件错误
             activity.finish();

         } else {
             Intent data = new Intent();
             // File is Serializable, so it travels under the capture_file key together with
             // RESULT_OK.
             data.putExtra("capture_file", file);
             activity.setResult(Activity.RESULT_OK, data);
             activity.finish();

         }
     }

}
