/*
 * Widens bitmaps on the right with white, so that three specific widths are raised to fixed
 * totals.
 */
package com.landarix.printkit.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class BitmapPaddingUtil {

    /**
     * Draws the image at the top-left of a wider RGB_565 bitmap that is first filled with white.
     * The height stays the same, and the RGB_565 result has no alpha channel.
     */
    public static Bitmap addPadding(final Bitmap bitmap, final int extraWidth) {
        final Bitmap padded = Bitmap.createBitmap(bitmap.getWidth() + extraWidth, bitmap.getHeight(), Bitmap.Config.RGB_565);
        padded.eraseColor(Color.WHITE);
        new Canvas(padded).drawBitmap(bitmap, 0.0f, 0.0f, new Paint());
        return padded;
    }

    /**
     * Widens bitmaps of known print widths with white on the right; others are returned unchanged.
     */
    public static Bitmap padToPaperWidth(final Bitmap bitmap) {
        final int width = bitmap.getWidth();
        // Width 576 becomes 594, 1252 becomes 1258 and 864 becomes 894.
        switch (width) {
            default: {
                return bitmap;
            }
            case 576: {
                return addPadding(bitmap, 18);
            }
            case 1252: {
                return addPadding(bitmap, 6);
            }
            case 864: {
                return addPadding(bitmap, 30);
            }
        }
    }
}
