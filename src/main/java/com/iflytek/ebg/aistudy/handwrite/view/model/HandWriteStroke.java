/*
 * Groups the points of one stroke with the stroke's mode, size and color.
 */
package com.iflytek.ebg.aistudy.handwrite.view.model;

import java.util.ArrayList;
import java.util.List;

public class HandWriteStroke {
    private int mMode;
    private int mStrokeSize;
    private int mColor;

    private List<HandWritePoint> mPoints;

    /**
     * Keeps the given list itself, so later changes to that list show up in this stroke.
     */
    public HandWriteStroke(int mode, int strokeSize, int color, List<HandWritePoint> points) {
        mMode = mode;
        mStrokeSize = strokeSize;
        mColor = color;
        mPoints = points;
    }

    /**
     * Copies the point list into a new ArrayList so the two strokes can add or remove points
     * independently, but both still share the same point objects, which setX and setY can change.
     */
    public HandWriteStroke(HandWriteStroke handWriteStroke) {
        this.mMode = handWriteStroke.mMode;
        this.mStrokeSize = handWriteStroke.mStrokeSize;
        this.mColor = handWriteStroke.mColor;
        this.mPoints = new ArrayList<>(handWriteStroke.mPoints);
    }

    public List<HandWritePoint> getPoints() {
        return mPoints;
    }

    public int getMode() {
        return mMode;
    }

    public int getStrokeSize() {
        return mStrokeSize;
    }

    public int getColor() {
        return mColor;
    }
}
