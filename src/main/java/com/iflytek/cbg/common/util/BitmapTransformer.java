/*
 * scale and rotate hand back the input itself when it is null or the change would do nothing;
 * mirror always builds a new bitmap from a non-null input.
 */
package com.iflytek.cbg.common.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 位图变换：缩放、左右镜像、旋转。返回新的位图（变换无效果时返回原位图），原位图由调用方回收。
 */
public class BitmapTransformer {

    /** 缩放到给定宽高 */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        // Same size returns the input, so callers must not recycle the source when it equals the
        // result.
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** 左右镜像 */
    public static Bitmap mirror(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** 顺时针旋转 degrees 度 */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // Multiples of 360, including negatives such as -720, are no-ops; other negative values
        // rotate counter-clockwise.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
