/*
 * Models the four sides of one crop rectangle as enum constants that each hold a mutable
 * coordinate. Because constants are singletons, LEFT, TOP, RIGHT and BOTTOM form a single
 * rectangle shared by every caller in the process. setEdgeClamped places a side from a touch
 * point, snapping it onto the bounding RectF within a distance and keeping a 40 px minimum size.
 * constrainByRatio rebuilds one side from the other three through EdgeGeometry. moveNeighbor only
 * simulates fitting an adjacent side to the bounds and reports whether the result leaves them.
 */
package com.iflytek.printer.camera.takepicture.edge;

import android.graphics.RectF;

import com.iflytek.printer.camera.takepicture.crop.EdgeGeometry;

public enum CropEdge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;

    /**
     * Coordinate of this side: x for LEFT and RIGHT, y for TOP and BOTTOM.
     */
    private float value;

    public void setValue(float value) {
        this.value = value;
    }

    /**
     * A positive delta moves the side right or down.
     */
    public void shiftValue(float delta) {
        this.value += delta;
    }

    public float getValue() {
        return this.value;
    }

    /**
     * LEFT and RIGHT use x, while TOP and BOTTOM use y. The float named maxBounds acts as a snap
     * distance. The last argument is an aspect ratio of width over height; it must be nonzero,
     * since the clamps divide by it.
     */
    public void setEdgeClamped(float x, float y, RectF minBounds, float maxBounds, float minBoundSize) {
        switch (this) {
            case BOTTOM:
                this.value = clampBottomEdge(y, minBounds, maxBounds, minBoundSize);
                break;
            case LEFT:
                this.value = clampLeftEdge(x, minBounds, maxBounds, minBoundSize);
                break;
            case RIGHT:
                this.value = clampRightEdge(x, minBounds, maxBounds, minBoundSize);
                break;
            case TOP:
                this.value = clampTopEdge(y, minBounds, maxBounds, minBoundSize);
        }
    }

    /**
     * Reads all four sides, then replaces only this one with the value EdgeGeometry derives from
     * the other three and toRatio.
     */
    public void constrainByRatio(float toRatio) {
        float leftEdge = LEFT.getValue();
        float topEdge = TOP.getValue();
        float rightEdge = RIGHT.getValue();
        float bottomEdge = BOTTOM.getValue();

        switch (this) {
            case BOTTOM:
                this.value = EdgeGeometry.calculateBottom(leftEdge, topEdge, rightEdge, toRatio);
                break;
            case LEFT:
                this.value = EdgeGeometry.calculateLeft(topEdge, rightEdge, bottomEdge, toRatio);
                break;
            case RIGHT:
                this.value = EdgeGeometry.calculateRight(leftEdge, topEdge, bottomEdge, toRatio);
                break;
            case TOP:
                this.value = EdgeGeometry.calculateTop(leftEdge, rightEdge, bottomEdge, toRatio);
        }
    }

    /**
     * Changes no value. The neighbor side jumps to its bound and the side opposite it shifts by
     * the same distance the other way. This side is then recomputed with the float named maxBounds
     * as the ratio, and the result is true when the rectangle would leave minBounds. Pairs that
     * are not neighbors, such as LEFT with RIGHT, fall through and return true.
     */
    public boolean moveNeighbor(CropEdge edge, RectF minBounds, float maxBounds) {
        float distance;
        float topEdge;
        float bottomEdge;
        float leftEdge;
        float rightEdge;

        distance = edge.distanceTo(minBounds);
        switch (this) {
            case LEFT:
                // Example: with a top bound of 50, TOP at 100 and BOTTOM at 400, the distance is
                // -50, so top becomes 50 and bottom 450 before LEFT is recomputed.
                if (edge.equals(TOP)) {
                    topEdge = minBounds.top;
                    bottomEdge = BOTTOM.getValue();
                    bottomEdge -= distance;
                    rightEdge = RIGHT.getValue();
                    leftEdge = EdgeGeometry.calculateLeft(topEdge, rightEdge, bottomEdge, maxBounds);
                    return isOutOfBounds(topEdge, leftEdge, bottomEdge, rightEdge, minBounds);
                }

                if (edge.equals(BOTTOM)) {
                    bottomEdge = minBounds.bottom;
                    topEdge = TOP.getValue();
                    topEdge -= distance;
                    rightEdge = RIGHT.getValue();
                    leftEdge = EdgeGeometry.calculateLeft(topEdge, rightEdge, bottomEdge, maxBounds);
                    return isOutOfBounds(topEdge, leftEdge, bottomEdge, rightEdge, minBounds);
                }
                break;
            case TOP:
                if (edge.equals(LEFT)) {
                    leftEdge = minBounds.left;
                    rightEdge = RIGHT.getValue();
                    rightEdge -= distance;
                    bottomEdge = BOTTOM.getValue();
                    topEdge = EdgeGeometry.calculateTop(leftEdge, rightEdge, bottomEdge, maxBounds);
                    return isOutOfBounds(topEdge, leftEdge, bottomEdge, rightEdge, minBounds);
                }

                if (edge.equals(RIGHT)) {
                    rightEdge = minBounds.right;
                    leftEdge = LEFT.getValue();
                    leftEdge -= distance;
                    bottomEdge = BOTTOM.getValue();
                    topEdge = EdgeGeometry.calculateTop(leftEdge, rightEdge, bottomEdge, maxBounds);
                    return isOutOfBounds(topEdge, leftEdge, bottomEdge, rightEdge, minBounds);
                }
                break;
            case RIGHT:
                if (edge.equals(TOP)) {
                    topEdge = minBounds.top;
                    bottomEdge = BOTTOM.getValue();
                    bottomEdge -= distance;
                    leftEdge = LEFT.getValue();
                    rightEdge = EdgeGeometry.calculateRight(leftEdge, topEdge, bottomEdge, maxBounds);
                    return isOutOfBounds(topEdge, leftEdge, bottomEdge, rightEdge, minBounds);
                }

                if (edge.equals(BOTTOM)) {
                    bottomEdge = minBounds.bottom;
                    topEdge = TOP.getValue();
                    topEdge -= distance;
                    leftEdge = LEFT.getValue();
                    rightEdge = EdgeGeometry.calculateRight(leftEdge, topEdge, bottomEdge, maxBounds);
                    return isOutOfBounds(topEdge, leftEdge, bottomEdge, rightEdge, minBounds);
                }
                break;
            case BOTTOM:
                if (edge.equals(LEFT)) {
                    leftEdge = minBounds.left;
                    rightEdge = RIGHT.getValue();
                    rightEdge -= distance;
                    topEdge = TOP.getValue();
                    bottomEdge = EdgeGeometry.calculateBottom(leftEdge, topEdge, rightEdge, maxBounds);
                    return isOutOfBounds(topEdge, leftEdge, bottomEdge, rightEdge, minBounds);
                }

                if (edge.equals(RIGHT)) {
                    rightEdge = minBounds.right;
                    leftEdge = LEFT.getValue();
                    leftEdge -= distance;
                    topEdge = TOP.getValue();
                    bottomEdge = EdgeGeometry.calculateBottom(leftEdge, topEdge, rightEdge, maxBounds);
                    return isOutOfBounds(topEdge, leftEdge, bottomEdge, rightEdge, minBounds);
                }
        }

        return true;
    }

    private boolean isOutOfBounds(float topEdge, float leftEdge, float bottomEdge, float rightEdge, RectF minBounds) {
        // Each side is tested only in its outward direction, so a side lying inside minBounds
        // never counts.
        return topEdge < minBounds.top || leftEdge < minBounds.left || bottomEdge > minBounds.bottom || rightEdge > minBounds.right;
    }

    /**
     * Moves this side onto the matching side of minBounds and returns the signed shift. For
     * example, LEFT at 30 with a left bound of 10 returns -20.
     */
    public float snapToRect(RectF minBounds) {
        float preValue = this.value;

        switch (this) {
            case BOTTOM:
                this.value = minBounds.bottom;
                break;
            case LEFT:
                this.value = minBounds.left;
                break;
            case RIGHT:
                this.value = minBounds.right;
                break;
            case TOP:
                this.value = minBounds.top;
        }

        return this.value - preValue;
    }

    /**
     * Computed as bound minus value. RIGHT at 380 with a right bound of 400 gives 20, and BOTTOM
     * takes the default branch.
     */
    public float distanceTo(RectF minBounds) {
        float edgePos;

        switch (this) {
            case LEFT:
                edgePos = minBounds.left;
                break;
            case RIGHT:
                edgePos = minBounds.right;
                break;
            case TOP:
                edgePos = minBounds.top;
                break;
            default:
                edgePos = minBounds.bottom;
        }

        return edgePos - this.value;
    }

    /**
     * Width and height read the shared values, so they describe whatever rectangle was set most
     * recently.
     */
    public static float getWidth() {
        return RIGHT.getValue() - LEFT.getValue();
    }

    public static float getHeight() {
        return BOTTOM.getValue() - TOP.getValue();
    }

    /**
     * Measures the inward gap from the bound. A side already beyond its bound has a negative gap,
     * so it also counts as near.
     */
    public boolean isNearBound(RectF minBounds, float edgeOffset) {
        switch (this) {
            case LEFT:
                return this.value - minBounds.left < edgeOffset;
            case TOP:
                return this.value - minBounds.top < edgeOffset;
            case RIGHT:
                return minBounds.right - this.value < edgeOffset;
            default:
                return minBounds.bottom - this.value < edgeOffset;
        }
    }

    // keeps at least 40 px of width and height, also after applying the aspect ratio
    private static float clampLeftEdge(float x, RectF minBounds, float maxBounds, float firstMaxOffset) {
        // An x closer than the snap distance to the left bound, or past it, snaps onto the bound.
        if (x - minBounds.left < maxBounds) {
            return minBounds.left;
        }
        maxBounds = Float.POSITIVE_INFINITY;
        if (x >= RIGHT.getValue() - 40.0F) {
            maxBounds = RIGHT.getValue() - 40.0F;
        }
        float secondMaxOffset = Float.POSITIVE_INFINITY;
        // Width divided by the ratio is the height the crop would get. Example: RIGHT 500, x 430
        // and ratio 2 give 35, so the limit is 500 - 80 = 420 and LEFT lands at 420, leaving 80 by
        // 40.
        if ((RIGHT.getValue() - x) / firstMaxOffset <= 40.0F) {
            secondMaxOffset = RIGHT.getValue() - firstMaxOffset * 40.0F;
        }
        // The smallest candidate wins, so LEFT never ends up right of x.
        return Math.min(x, Math.min(maxBounds, secondMaxOffset));
    }

    private static float clampRightEdge(float x, RectF minBounds, float maxBounds, float firstMaxOffset) {
        // Mirrors the left clamp: near the right bound it snaps; otherwise the largest of x and
        // the two size limits wins.
        if (minBounds.right - x < maxBounds) {
            return minBounds.right;
        }
        float minEdge = Float.NEGATIVE_INFINITY;
        if (x <= LEFT.getValue() + 40.0F) {
            minEdge = LEFT.getValue() + 40.0F;
        }
        float secondMinEdge = Float.NEGATIVE_INFINITY;
        if ((x - LEFT.getValue()) / firstMaxOffset <= 40.0F) {
            secondMinEdge = LEFT.getValue() + firstMaxOffset * 40.0F;
        }
        return Math.max(x, Math.max(minEdge, secondMinEdge));
    }

    private static float clampTopEdge(float y, RectF minBounds, float maxBounds, float firstMaxOffset) {
        if (y - minBounds.top < maxBounds) {
            return minBounds.top;
        }
        float maxEdge = Float.POSITIVE_INFINITY;
        if (y >= BOTTOM.getValue() - 40.0F) {
            maxEdge = BOTTOM.getValue() - 40.0F;
        }
        float secondMaxEdge = Float.POSITIVE_INFINITY;
        // Height times the ratio is the resulting width. Example: BOTTOM 600, y 530 and ratio 0.5
        // give 35, so the limit is 600 - 80 = 520.
        if ((BOTTOM.getValue() - y) * firstMaxOffset <= 40.0F) {
            secondMaxEdge = BOTTOM.getValue() - 40.0F / firstMaxOffset;
        }
        return Math.min(y, Math.min(maxEdge, secondMaxEdge));
    }

    private static float clampBottomEdge(float y, RectF minBounds, float maxBounds, float minOffsetRatio) {
        // Mirrors the top clamp, pushing y down to the size limits when it comes too close to TOP.
        if (minBounds.bottom - y < maxBounds) {
            return minBounds.bottom;
        }
        float minEdge = Float.NEGATIVE_INFINITY;
        if (y <= TOP.getValue() + 40.0F) {
            minEdge = TOP.getValue() + 40.0F;
        }
        float secondMinEdge = Float.NEGATIVE_INFINITY;
        if ((y - TOP.getValue()) * minOffsetRatio <= 40.0F) {
            secondMinEdge = TOP.getValue() + 40.0F / minOffsetRatio;
        }
        return Math.max(y, Math.max(minEdge, secondMinEdge));
    }
}
