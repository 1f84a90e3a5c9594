/*
 * Holds one entry of an expandable dialog list: a title, an integer value, optional child entries,
 * extra values that also count as a match, and an optional fixed count to show instead of the
 * number of children.
 */
package com.iflytek.printer.depend.dialog;

import java.util.ArrayList;

public class DialogItem {
    private String title;
    private int value;
    private ArrayList<DialogItem> children;
    private int[] matchValues;
    /**
     * Boxed so that null means no fixed count was given.
     */
    private Integer fixedCount;

    public String getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans the extra values in order and stops at the first equal one; a null array matches
     * nothing.
     */
    public boolean matchesValue(int value) {
        if (matchValues == null) {
            return false;
        }
        for (int item : matchValues) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<DialogItem> getChildren() {
        return children;
    }

    /**
     * A fixed count wins over the child list, e.g. a fixed count of 12 with 3 children gives 12;
     * with neither, the result is 0.
     */
    public int getChildCount() {
        if (fixedCount != null) {
            return fixedCount;
        }
        if (children != null) {
            return children.size();
        }
        return 0;
    }

    public boolean hasSuperscript() {
        return false;
    }
}
