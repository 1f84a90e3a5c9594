/*
 * Wraps native image routines that work on OpenCV Mat objects. A bitmap is copied into a Mat, the
 * native code is given the Mat's native address, and the result is read back as a bitmap or a byte
 * array. Loading the class loads the native libraries and then runs nInit once, so the first use
 * fails with a link error if a library cannot be loaded.
 */
package com.landarix.printkit.util;

import android.graphics.Bitmap;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

public class XNvUtil {

    static {
        // nInit is called after both libraries are loaded and before any public method can run.
        System.loadLibrary("opencv_java3");
        System.loadLibrary("");
        nInit();
    }

    /**
     * The pixels are copied into the Mat before the source may be recycled; greying happens in
     * place in the Mat, and the result is a new bitmap in the requested config. With recycle set
     * to true, the caller's bitmap must not be drawn or reused afterwards.
     */
    public static Bitmap toGreyscale(final Bitmap bitmap, final Bitmap.Config config, final boolean recycle) {
        final Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        if (recycle) {
            bitmap.recycle();
        }
        nGrey(mat.nativeObj);
        final Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
        Utils.matToBitmap(mat, result);
        return result;
    }

    /**
     * Same as the eight-argument form with extraFlag set to false.
     */
    public static byte[] convertToNv(final Bitmap bitmap, final int first, final int second, final int third, final int fourth, final boolean flag, final int last) {
        return convertToNv(bitmap, first, second, third, fourth, flag, false, last);
    }

    /**
     * Passes the Mat's native address and every option unchanged to nMat2Nv and returns the bytes
     * it produces.
     */
    public static byte[] convertToNv(final Bitmap bitmap, final int first, final int second, final int third, final int fourth, final boolean flag, final boolean extraFlag, final int last) {
        final Mat mat = new Mat();
        Utils.bitmapToMat(bitmap, mat);
        return nMat2Nv(mat.nativeObj, first, second, third, fourth, flag, extraFlag, last);
    }

    private static native void nGrey(final long p0);

    private static native void nInit();

    private static native void nRotate(final long p0, final long p1, final int p2);

    private static native void nGetRuler(final long p0, final long p1, final int p2, final float p3);

    private static native byte[] nMat2Nv(final long p0, final int p1, final int p2, final int p3, final int p4, final boolean p5, final boolean p6, final int p7);

    private static native void nNostalgia(final long p0);

    private static native void nFloydSteinbergFromIOS(final long p0, final long p1);

    private static native void nLine(final long p0, final long p1);

    private static native void nSketch(final long p0);

    private static native void nResizex(final long p0, final long p1, final int p2);

    private static native void nResizeMax(final long p0, final long p1, final int p2, final int p3);

    private static native void nResizeAndRotate(final long p0, final long p1, final int p2, final int p3);

    private static native void nSauvola(final long p0, final long p1);

    private static native void nConstrastAndBrightness(final long p0, final int p1, final int p2);

    private static native void nColorMask(final long p0, final long p1, final int p2);

    private static native void nThreshold(final long p0);

    private static native void nNegative(final long p0);
}
