/*
 * Pairs a column's position in the table with its computed width during width balancing.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

public class ColumnInfo {

    /**
     * 当前列的单位。
     */
    public int index;
    /**
     * 当前列的宽度。
     */
    public int width;

    public ColumnInfo(int index, int width) {
        this.index = index;
        this.width = width;
    }
}
