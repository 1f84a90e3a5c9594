/*
 * Pairs a text and a kind with a handwriting rect, and flattens that rect's strokes into the
 * parallel int arrays of a RecognizeParams. toRecognizeInput needs a non-null rect, which isEmpty
 * lets callers check first.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.b;

import com.iflytek.ebg.aistudy.handwrite.view.model.HandWritePoint;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteRect;
import com.iflytek.ebg.aistudy.handwrite.view.model.HandWriteStroke;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.util.ListUtils2;
import com.iflytek.hwe.recognize.RecognizeParams;

import java.util.ArrayList;
import java.util.List;

public class HandWriteData {
    public String text;
    public int kind;
    public HandWriteRect rect;

    public boolean isEmpty() {
        return rect == null || rect.isEmpty();
    }

    public RecognizeParams toRecognizeInput() {
        RecognizeParams input = new RecognizeParams();

        List<Integer> xCoords = new ArrayList<>();
        List<Integer> yCoords = new ArrayList<>();
        List<Integer> strokeCounts = new ArrayList<>();

        // Points from every stroke go into one sequence, e.g. a two-point stroke then a
        // three-point stroke give five x values, five y values and flags 1,0,1,1,0.
        List<HandWriteStroke> strokes = rect.getStrokes();
        for (HandWriteStroke stroke : strokes) {
            List<HandWritePoint> points = stroke.getPoints();
            int strokeCount = ListUtils2.sizeOf(points);
            // A stroke with no points adds nothing, so it leaves no end marker either.
            if (strokeCount==0) continue;
            for (int i = 0; i < strokeCount; ++i) {
                HandWritePoint point = ListUtils2.getItemAt(points, i);
                // The int cast drops any fractional part toward zero, so 12.7 becomes 12.
                xCoords.add((int) point.getX());
                yCoords.add((int) point.getY());

                // 0 marks the last point of a stroke, 1 any other point
                if (i == strokeCount-1) {
                    strokeCounts.add(0);
                }
                else {
                    strokeCounts.add(1);
                }
            }
        }

        input.xCoords = toIntArray(xCoords);
        input.yCoords = toIntArray(yCoords);
        input.strokeCounts = toIntArray(strokeCounts);
        input.word = text;

        return input;
    }

    private int[] toIntArray(List<Integer> list) {
        // The lists built above are never null, so the caller always gets an array, which is empty
        // when no stroke has points.
        if (list == null) return null;
        int[] array = new int[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            array[i] = list.get(i);
        }
        return array;
    }
}
