/*
 * Classifies a touch point against an on-screen crop rectangle and returns the handle it hits.
 * Corners are checked first: the nearest of the four wins, but only if it lies within the
 * threshold. If no corner matches, the edges are tried in the order top, bottom, left, right, then
 * the interior. Null is returned when nothing matches. computeOffset then stores the vector from
 * the touch point to the point that handle refers to: a corner, an edge line, or the rectangle's
 * centre.
 */
package com.iflytek.printer.camera.takepicture.crop;

import android.graphics.PointF;

import com.iflytek.printer.camera.takepicture.crop.view.handle.CropHandle;

public class CropHitTester {

    public static CropHandle detectHandle(float px, float py, float screenLeft,
                                          float screenTop, float screenRight, float screenBottom,
                                          float touchThreshold) {
        // 检测四个角
        float minDistance = Float.POSITIVE_INFINITY;
        CropHandle nearestHandle = null;

        float dist = MathUtils.distance(px, py, screenLeft, screenTop);
        if (dist < minDistance) {
            minDistance = dist;
            nearestHandle = CropHandle.TOP_LEFT;
        }
        dist = MathUtils.distance(px, py, screenRight, screenTop);
        if (dist < minDistance) {
            minDistance = dist;
            nearestHandle = CropHandle.TOP_RIGHT;
        }
        dist = MathUtils.distance(px, py, screenLeft, screenBottom);
        if (dist < minDistance) {
            minDistance = dist;
            nearestHandle = CropHandle.BOTTOM_LEFT;
        }
        dist = MathUtils.distance(px, py, screenRight, screenBottom);
        if (dist < minDistance) {
            minDistance = dist;
            nearestHandle = CropHandle.BOTTOM_RIGHT;
        }

        // 如果最近角点在阈值内，直接返回
        if (minDistance <= touchThreshold) {
            return nearestHandle;
        }

        // 检测四条边
        if (isNearHorizontalEdge(px, py, screenLeft, screenRight, screenTop, touchThreshold)) {
            return CropHandle.TOP;
        }
        if (isNearHorizontalEdge(px, py, screenLeft, screenRight, screenBottom, touchThreshold)) {
            return CropHandle.BOTTOM;
        }
        if (isNearVerticalEdge(px, py, screenLeft, screenTop, screenBottom, touchThreshold)) {
            return CropHandle.LEFT;
        }
        if (isNearVerticalEdge(px, py, screenRight, screenTop, screenBottom, touchThreshold)) {
            return CropHandle.RIGHT;
        }

        // 内部区域判定
        if (isInsideRect(px, py, screenLeft, screenTop, screenRight, screenBottom)) {
            return CropHandle.CENTER;
        }

        // Null means the touch is outside the rectangle and farther than the threshold from every
        // corner and edge.
        return null;
    }

    private static boolean isNearHorizontalEdge(float px, float py, float left, float right, float edgeY, float threshold) {
        return px > left && px < right && Math.abs(py - edgeY) <= threshold;
    }

    private static boolean isNearVerticalEdge(float px, float py, float edgeX, float top, float bottom, float threshold) {
        return Math.abs(px - edgeX) <= threshold && py > top && py < bottom;
    }

    private static boolean isInsideRect(float px, float py, float left, float top, float right, float bottom) {
        return px >= left && px <= right && py >= top && py <= bottom;
    }

    /**
     * 计算并填充 offset，分别对应 touch 到对应边/角/中心的距离
     */
    public static void computeOffset(CropHandle hit, float px, float py,
                                     float screenLeft, float screenTop, float screenRight, float screenBottom,
                                     PointF offset) {
        // Switching on a null enum throws NullPointerException, so a caller must not pass the null
        // that detectHandle can return.
        switch (hit) {
            case TOP_LEFT:
                offset.x = screenLeft - px;
                offset.y = screenTop - py;
                break;
            case TOP_RIGHT:
                offset.x = screenRight - px;
                offset.y = screenTop - py;
                break;
            case BOTTOM_LEFT:
                offset.x = screenLeft - px;
                offset.y = screenBottom - py;
                break;
            case BOTTOM_RIGHT:
                offset.x = screenRight - px;
                offset.y = screenBottom - py;
                break;
            // Edge handles zero the axis they don't move along. For example, with top=100 and
            // py=110, offset becomes (0,-10).
            case TOP:
                offset.x = 0;
                offset.y = screenTop - py;
                break;
            case BOTTOM:
                offset.x = 0;
                offset.y = screenBottom - py;
                break;
            case LEFT:
                offset.x = screenLeft - px;
                offset.y = 0;
                break;
            case RIGHT:
                offset.x = screenRight - px;
                offset.y = 0;
                break;
            case CENTER:
                // The centre is the midpoint of the screen bounds, so dragging the interior keeps
                // the touch's offset from the centre.
                float cx = (screenLeft + screenRight) / 2f;
                float cy = (screenTop + screenBottom) / 2f;
                offset.x = cx - px;
                offset.y = cy - py;
                break;
            default:
                offset.x = offset.y = 0;
                break;
        }
    }
}
