package com.iflytek.printer.utils;

import android.graphics.Bitmap;

/**
 * Bitmap helpers of the search pages.
 */
public class ImageUtils {

    /**
     * Copies the given rectangle of source, cut down to the part that lies inside it. Throws
     * IllegalArgumentException when nothing of the rectangle lies inside.
     */
    public static Bitmap clip(Bitmap source, int x, int y, int width, int height) {
        int left = Math.max(0, x);
        int top = Math.max(0, y);
        int right = Math.min(source.getWidth(), x + width);
        int bottom = Math.min(source.getHeight(), y + height);
        return Bitmap.createBitmap(source, left, top, right - left, bottom - top);
    }
}
