package com.iflytek.printer.camera.takepicture;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns a picture by a multiple of 90 degrees, clockwise for positive angles.
 */
class ImageRotator {

    /**
     * A quarter turn clockwise.
     */
    static Bitmap rotate(Bitmap bitmap) {
        return rotate(bitmap, 90);
    }

    static Bitmap rotate(Bitmap bitmap, float degrees) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
