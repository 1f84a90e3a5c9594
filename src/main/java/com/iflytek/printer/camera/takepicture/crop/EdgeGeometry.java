package com.iflytek.printer.camera.takepicture.crop;

/**
 * Works out one edge of a rectangle from the other three so that width / height equals ratio.
 */
public class EdgeGeometry {

    public static float calculateLeft(float top, float right, float bottom, float ratio) {
        return right - ratio * (bottom - top);
    }

    public static float calculateTop(float left, float right, float bottom, float ratio) {
        return bottom - (right - left) / ratio;
    }

    public static float calculateRight(float left, float top, float bottom, float ratio) {
        return left + ratio * (bottom - top);
    }

    public static float calculateBottom(float left, float top, float right, float ratio) {
        return top + (right - left) / ratio;
    }
}
