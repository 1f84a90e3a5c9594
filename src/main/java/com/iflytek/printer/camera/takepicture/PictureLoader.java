package com.iflytek.printer.camera.takepicture;

import android.graphics.Bitmap;

/**
 * Corrects gallery pictures for the crop page: a picture whose EXIF says it was taken turned is
 * turned back a quarter.
 */
class PictureLoader {

    final CropActivity activity;

    PictureLoader(CropActivity activity) {
        this.activity = activity;
    }

    Bitmap rotateBitmap(Bitmap bitmap) {
        return activity.rotateBitmap(bitmap, 90);
    }
}
