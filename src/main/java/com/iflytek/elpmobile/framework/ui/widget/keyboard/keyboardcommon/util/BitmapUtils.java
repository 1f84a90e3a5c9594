/*
 * Builds new bitmaps from existing ones: a rotated copy of one bitmap, or one wide strip made by
 * drawing a list of bitmaps into equal cells from left to right.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

public class BitmapUtils {
    /**
     * Rejects a null bitmap and any angle of zero or less, so a negative turn must be given as its
     * positive equivalent, such as 270 for -90; the copy is filtered while it is rotated.
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees <= 0 || null == bitmap) {
            throw new IllegalArgumentException("angle <= 0 || null == bitmap");
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // Draws the bitmaps side by side, each in a cell as large as the widest and tallest one
    public static Bitmap concat(List<Bitmap> bitmaps) {
        if(bitmaps == null || bitmaps.size()==0)
            return null;
        Paint paint = createPaint();
        int height = 0;
        int width = 0;
        for (Bitmap bitmap : bitmaps) {
            height = Math.max(bitmap.getHeight(), height);
            width = Math.max(bitmap.getWidth(), width);
        }
        // Example: bitmaps of 30x40 and 50x20 give 50x40 cells and a 100x40 result; each whole
        // source is drawn into its cell's rect, so a smaller bitmap is stretched to fill the cell.
        Bitmap dst = Bitmap.createBitmap(width * bitmaps.size(), height, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(dst);
        int startX = 0;
        final int endY = height;
        for (int i = 0; i < bitmaps.size(); ++i) {
            canvas.drawBitmap(bitmaps.get(i), null, new Rect(startX, 0, startX + width, endY), paint);
            startX += width;
        }

        return dst;
    }

    private static Paint createPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        return paint;
    }
}
