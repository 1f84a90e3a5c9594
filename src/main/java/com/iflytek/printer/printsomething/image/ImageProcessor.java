package com.iflytek.printer.printsomething.image;

import android.graphics.Bitmap;

/**
 * Prepares a region picked on a photo for saving: the picked bitmap stays with the view that
 * draws it, and the saving thread works on its own ARGB_8888 copy.
 */
public class ImageProcessor {

    /**
     * Null in, null out; otherwise a new bitmap with the same pixels.
     */
    public static Bitmap process(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
