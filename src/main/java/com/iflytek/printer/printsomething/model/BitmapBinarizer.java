/*
 * Makes black-and-white and colour-inverted copies of a bitmap. Both methods read every pixel into
 * one int array, rewrite it and return a new ARGB_8888 bitmap built from it. binarize turns each
 * pixel into a grey level and counts the levels in a 256-bin histogram. otsu then picks a cut from
 * that histogram, and the second pass maps each pixel to BLACK or WHITE.
 */
package com.iflytek.printer.printsomething.model;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Black and white versions of a picture, as a thermal printer prints them.
 */
public class BitmapBinarizer {

    /**
     * Every pixel becomes black or white, split at the threshold that best separates the
     * picture's dark and light grey levels (Otsu). Returns null for a null picture.
     */
    public static Bitmap binarize(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] histogram = new int[256];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Pixels under half opacity count as white (255). The others get luma weights
            // 299/587/114, which sum to 1000, so grey stays within 0..255 and can index the
            // histogram directly.
            int grey = Color.alpha(c) < 128 ? 255
                    : (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            // The same array holds the grey levels until the second pass overwrites them with
            // colours.
            pixels[i] = grey;
            histogram[grey]++;
        }
        int threshold = otsu(histogram, pixels.length);
        for (int i = 0; i < pixels.length; i++) {
            // A grey equal to the threshold goes black, because levels 0..t form the dark side in
            // otsu.
            pixels[i] = pixels[i] <= threshold ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * The colours turned over, alpha kept. Returns null for a null picture.
     */
    public static Bitmap invert(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // Keeps the alpha byte and flips the 24 colour bits; for example, 0xFF102030 becomes
            // 0xFFEFDFCF.
            pixels[i] = (pixels[i] & 0xFF000000) | (~pixels[i] & 0x00FFFFFF);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Tries every cut t, with levels 0..t as the background, and keeps the t that gives the
     * largest weightBack·weightFore·(meanBack−meanFore)². On a tie the earlier cut wins. When a
     * picture has a single grey level, no cut is ever scored, so 127 is returned.
     */
    private static int otsu(int[] histogram, int total) {
        long sum = 0;
        for (int i = 0; i < 256; i++) {
            sum += (long) i * histogram[i];
        }
        long sumBack = 0;
        int weightBack = 0;
        double best = -1;
        int threshold = 127;
        for (int t = 0; t < 256; t++) {
            weightBack += histogram[t];
            // Skips empty dark levels at the start, which would otherwise divide by zero.
            if (weightBack == 0) {
                continue;
            }
            int weightFore = total - weightBack;
            // Once every pixel is in the background, no later cut can split the picture.
            if (weightFore == 0) {
                break;
            }
            sumBack += (long) t * histogram[t];
            double meanBack = (double) sumBack / weightBack;
            double meanFore = (double) (sum - sumBack) / weightFore;
            double between = (double) weightBack * weightFore * (meanBack - meanFore) * (meanBack - meanFore);
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        return threshold;
    }
}
