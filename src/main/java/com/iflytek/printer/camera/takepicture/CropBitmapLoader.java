/*
 * Background job that decodes the picture at uri, corrects its orientation and posts the result to
 * the crop screen as message 4. Camera pictures are corrected from the display rotation, and only
 * when they are at least as wide as tall. Gallery pictures are corrected from their EXIF degree,
 * read through the resolved file path. When decoding yields null, nothing is posted and the
 * activity gets no message.
 */
package com.iflytek.printer.camera.takepicture;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.iflytek.common.util.log.LogUtils;

class CropBitmapLoader implements Runnable {

    final Uri uri;
    final boolean fromCamera;
    final CropActivity activity;
    final int rotation;

    CropBitmapLoader(CropActivity activity, Uri uri, boolean fromCamera, int rotation) {
        this.activity = activity;
        this.uri = uri;
        this.fromCamera = fromCamera;
        this.rotation = rotation;
    }

    @Override
    public void run() {
        Bitmap bitmap;
        try {
            bitmap = activity.decodeSampledBitmap(activity, uri, 1080, 1920, fromCamera);
            if (bitmap != null) {
                int currentDegree;
                if (fromCamera) {
                    // Portrait-shaped camera bitmaps are kept as decoded. For wide ones,
                    // ROTATION_180 turns the bitmap by 180 and ROTATION_0 goes through
                    // ImageRotator's one-argument rotate. ROTATION_90 and ROTATION_270 leave it
                    // unchanged.
                    if (bitmap.getWidth() >= bitmap.getHeight()) {
                        switch (rotation) {
                            case Surface.ROTATION_180:
                                bitmap = ImageRotator.rotate(bitmap, 180);
                                break;
                            case Surface.ROTATION_0:
                                bitmap = ImageRotator.rotate(bitmap);
                                break;
                        }
                    }
                } else {
                    String path = activity.getRealPathFromUri(uri);
                    // A gallery picture without a resolvable path counts as unrotated; EXIF
                    // rotations of 90, 180 and 270 are corrected.
                    if (TextUtils.isEmpty(path)) {
                        currentDegree = 0;
                    } else {
                        currentDegree = activity.readExifRotation(path);
                    }
                    if (currentDegree == 90) {
                        bitmap = activity.pictureLoader.rotateBitmap(bitmap);
                    } else if (currentDegree == 180 || currentDegree == 270) {
                        bitmap = ImageRotator.rotate(bitmap, currentDegree);
                    }
                }
                // Without a handler the finished bitmap is dropped.
                if (activity.handler != null) {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 4;
                    msg.obj = bitmap;
                    activity.handler.sendMessage(msg);
                }
            }
        } catch (OutOfMemoryError error) {
              if (LogUtils.isDebug()) {
                  LogUtils.e("CropActivity", error.getMessage());
              }
        }
    }
}
