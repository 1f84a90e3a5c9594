/*
 * Computes the bounding box of every point in a list of strokes and keeps the box together with
 * the strokes.
 */
package com.iflytek.ebg.aistudy.handwrite.view.model;

import android.graphics.RectF;

import java.util.List;

public class HandWriteRect {
    private RectF mRectF;
    private List<HandWriteStroke> mStrokes;

    /**
     * The list must be non-null, because the loop reads it. Point coordinates alone are used, not
     * stroke width: points (2,5) and (8,1) give left 2, top 1, right 8, bottom 5. With no points
     * at all the box stays inverted, with left at Float.MAX_VALUE and right at -Float.MAX_VALUE.
     */
    public HandWriteRect(List<HandWriteStroke> strokes) {
        mStrokes = strokes;
        float left = Float.MAX_VALUE;
        float top = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        float bottom = -Float.MAX_VALUE;
        for (HandWriteStroke handWriteStroke : mStrokes) {
            List<HandWritePoint> handWritePoints = handWriteStroke.getPoints();
            for (HandWritePoint handWritePoint : handWritePoints) {
                left = Math.min(left, handWritePoint.getX());
                right = Math.max(right, handWritePoint.getX());
                top = Math.min(top, handWritePoint.getY());
                bottom = Math.max(bottom, handWritePoint.getY());
            }
        }
        mRectF = new RectF(left, top, right, bottom);
    }

    public RectF getRectF() {
        return mRectF;
    }

    public List<HandWriteStroke> getStrokes() {
        return mStrokes;
    }

    /**
     * Counts strokes, not points, so a list holding only pointless strokes is not empty even
     * though its box is inverted.
     */
    public boolean isEmpty() {
        return mStrokes == null || mStrokes.size() == 0;
    }
}
