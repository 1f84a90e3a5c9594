/*
 * Maps a touch point on a view to a square focus or metering region that fits a target range. Both
 * overloads first turn portrait coordinates into landscape ones, then scale the point and clamp
 * each edge of the square.
 */
package com.iflytek.ebg.views.camera;

import android.graphics.Rect;

public class FocusRegionHelper {

    private static final int HALF_AREA_SIZE = 150;

    /**
     * 翻译触屏位置为focus、metering坐标
     * <p>
     * 得到的区域坐标在 [-1000, 1000] 之间。
     * <p>
     * [-1000, 1000] 到数字图像坐标的变换为：y = (x+1000)/2000*targetSize
     */
    public static Rect get(float x, float y, int width, int height) {
        // Portrait example: width 1080, height 1920, touch at (540, 960) becomes (960, 540) on a
        // 1920 by 1080 frame, which gives center (0, 0) and Rect(-150, -150, 150, 150).
        if (width < height) {
            // 竖屏时转换为横屏坐标
            float temp = y;
            y = width - (int) x;
            x = temp;
            int tempSize = width;
            width = height;
            height = tempSize;
        }
        float focusX = x;
        float focusY = y;
        int centerX = (int) (focusX / width * 2000 - 1000);
        int centerY = (int) (focusY / height * 2000 - 1000);
        return new Rect(clamp(centerX - HALF_AREA_SIZE, -1000, 1000),
                clamp(centerY - HALF_AREA_SIZE, -1000, 1000),
                clamp(centerX + HALF_AREA_SIZE, -1000, 1000),
                clamp(centerY + HALF_AREA_SIZE, -1000, 1000));
    }

    /**
     * Same mapping, but into 0 to rect.width() and 0 to rect.height(); with the example above and
     * a 4000 by 3000 rect the center is (2000, 1500).
     */
    public static Rect get(float x, float y, int screenWidth, int screenHeight, Rect rect) {
        if (screenWidth < screenHeight) {
            // 竖屏时转换为横屏坐标
            float temp = y;
            y = screenWidth - (int) x;
            x = temp;
            int tempSize = screenWidth;
            screenWidth = screenHeight;
            screenHeight = tempSize;
        }
        float focusX = x;
        float focusY = y;
        int centerX = (int) (focusX / screenWidth * rect.width());
        int centerY = (int) (focusY / screenHeight * rect.height());
        return new Rect(clamp(centerX - HALF_AREA_SIZE, 0, rect.width()),
                clamp(centerY - HALF_AREA_SIZE, 0, rect.height()),
                clamp(centerX + HALF_AREA_SIZE, 0, rect.width()),
                clamp(centerY + HALF_AREA_SIZE, 0, rect.height()));
    }


    /**
     * Each edge is clamped on its own, so a region near a border shrinks rather than shifts.
     */
    private static int clamp(int val, int min, int max) {
        if (val > max) {
            return max;
        }
        if (val < min) {
            return min;
        }
        return val;
    }
}
