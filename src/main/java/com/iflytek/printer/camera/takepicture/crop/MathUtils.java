package com.iflytek.printer.camera.takepicture.crop;

/**
 * Geometry helper of the crop hit test.
 */
class MathUtils {

    /**
     * Straight-line distance between (x1, y1) and (x2, y2).
     */
    static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }
}
