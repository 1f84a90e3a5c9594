/*
 * Turns a captured JPEG into the OCR input. It decodes the bytes and keeps a left-anchored slice
 * of the width, scaled by the share of the screen height not covered by the bottom layout. It then
 * saves that slice to the camera cache and posts message 1, carrying the capture file URI, to
 * CameraActivity's handler. A null decode or any exception ends the callback without a message.
 */
package com.iflytek.printer.camera.takepicture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Message;

import com.iflytek.common.util.bitmap.BitmapUtils;
import com.iflytek.common.display.DisplayUtils2;

import java.io.File;

class PictureSaveCallback implements Camera.PictureCallback {

    final CameraActivity activity;

    PictureSaveCallback(CameraActivity cameraActivity) {
        activity = cameraActivity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        try {
            int top = DisplayUtils2.getScreenHeight(activity);
            int ratio = top - activity.bottomLayout.getHeight();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                return;
            }
            // keep only the part of the picture that is not covered by the bottom layout
            float width = (float) (bitmap.getWidth() * ratio) / top;
            // Example: screen height 2000 and a 400 px bottom layout give 1600, so a 4000 px wide
            // picture keeps 4000 * 1600 / 2000 = 3200 px.
            Bitmap clipped = BitmapUtils.cropBitmap(bitmap, 0, 0, (int) width, bitmap.getHeight());

            // Any earlier capture file is deleted before saving. Message 1 then carries that path
            // as a URI string, which CameraMessageHandler passes to startOcrSearch.
            String tempPath = CameraActivity.getCaptureFilePath();
            File tempFile = new File(tempPath);
            if (tempFile.exists()) {
                tempFile.delete();
            }

            String captureFileName = CameraActivity.getCaptureFileName();
            BitmapUtils.saveBitmap(clipped, CameraActivity.getCameraCacheDir(), captureFileName, true);
            Message msg = activity.handler.obtainMessage();
            msg.what = 1;
            msg.obj = tempFile.toURI().toString();
            activity.handler.sendMessage(msg);
        } catch (Exception ignored) {

        }
    }
}
