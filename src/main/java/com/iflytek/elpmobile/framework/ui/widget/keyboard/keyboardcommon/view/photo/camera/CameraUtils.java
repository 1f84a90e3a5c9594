/*
 * Static helpers shared by the preview. calculateTapArea turns a tap in screen pixels into a
 * rectangle in the camera's -1000 to 1000 area coordinates around the preview center.
 * safeGetParameters turns a failing getParameters into null, which callers must check.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.photo.camera;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.Log;

public class CameraUtils {

    public static Rect calculateTapArea(int focusAreaWidth, int focusAreaHeight, float areaMultiple,
                                        float x, float y, int previewLeft, int previewRight, int previewTop,
                                        int previewBottom) {
        int areaWidth = (int)(focusAreaWidth * areaMultiple);
        int areaHeight = (int)(focusAreaHeight * areaMultiple);
        int centerX = (previewLeft + previewRight) / 2;
        int centerY = (previewTop + previewBottom) / 2;

        // Pixels per area unit: the preview span divided by 2000, the width of the -1000 to 1000
        // range; a 1080-pixel-wide preview gives 0.54.
        double unitx = (((double)previewRight - previewLeft) / 2000);
        double unity = (((double)previewBottom - previewTop) / 2000);
        //转换为[-1000, 1000]
        int left = clamp((int)((x - areaWidth / 2 - centerX) / unitx), -1000, 1000);
        int top = clamp((int)((y - areaHeight / 2 - centerY) / unity), -1000, 1000);
        // Right and bottom add the area size to the already clamped corner; near the left or top
        // edge the rectangle keeps its size, while near the right or bottom edge it is cut short.
        // Example: a 200-wide area tapped at the center of a 0 to 1080 preview spans -185 to 185.
        int right = clamp((int) (left + areaWidth / unitx), -1000, 1000);
        int bottom = clamp((int)(top + areaHeight / unity), -1000, 1000);

        return new Rect(left, top, right, bottom);
    }

    /**
     * Clamps the supplied value to the range min to max
     * @param x Parameter to clamp
     * @param min Minimum value : x wont be lower than this
     * @param max maximum value : x wont be higher than this
     * @return int : clamped integer
     */
    public static int clamp(int x, int min, int max) {
        if (x > max) {
            return max;
        }
        if (x < min) {
            return min;
        }
        return x;
    }

    public static boolean hasCamera(Context context) {
        if (context == null) {
            return false;
        }

        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public final static int getScreenHeight(Context context) {
        DisplayMetrics displaysMetrics = context.getResources().getDisplayMetrics();

        return displaysMetrics.heightPixels;
    }

    public final static int getScreenWidth(Context context) {
        DisplayMetrics displaysMetrics = context.getResources().getDisplayMetrics();

        return displaysMetrics.widthPixels;
    }

    /**
     * Any Throwable, including a NullPointerException from a null camera, is logged and returned
     * as null.
     */
    public static Camera.Parameters safeGetParameters(Camera camera, String tag)
    {
        try
        {
            return camera.getParameters();
        }
        catch(Throwable tr)
        {
            Log.e(tag, "camera.getParameters异常" + tr.toString());
            return null;
        }
    }
}
