/*
 * Mutable width and height pair into which the size types of both camera APIs are converted, with
 * helpers that reduce a size to its aspect ratio.
 */
package com.iflytek.ebg.views.camera;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Size implements Serializable {
    private int width;
    private int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "" + width + "x" + height;
    }

    /**
     * The list must be non-null; each entry becomes a new Size, kept in the same order.
     */
    public static List<Size> convert(List<android.hardware.Camera.Size> src) {
        List<Size> dst = new ArrayList<>();

        for (android.hardware.Camera.Size size : src) {
            dst.add(new Size(size.width, size.height));
        }

        return dst;
    }

    public static List<Size> convert(android.util.Size[] src) {
        List<Size> dst = new ArrayList<>();

        for (android.util.Size size : src) {
            dst.add(new Size(size.getWidth(), size.getHeight()));
        }

        return dst;
    }

    /**
     * Divides both sides by their greatest common divisor: 1920x1080 has a gcd of 120 and becomes
     * 16x9.
     */
    public Size normalize() {
        int w = width;
        int d = height;
        int d1 = gcd(w, d);
        int w1 = w / d1;
        int h1 = height / d1;
        return new Size(w1, h1);
    }

    /**
     * Euclid's algorithm, swapping first so that w is the larger: the calls go (1920, 1080),
     * (1080, 840), (840, 240), (240, 120) and return 120 when the remainder reaches 0.
     */
    public static int gcd(int w, int h) {
        if (w < h) {
            int tmp = w;
            w = h;
            h = tmp;
        }
        int temp = w % h;
        if (temp != 0) {
            return gcd(h, temp);
        }
        return h;
    }
}
