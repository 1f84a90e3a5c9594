/*
 * Holds a table cell's row, column, page, span count and level, with row, column, page and level
 * starting at -1.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

/**
 * 单元格的位置信息
 */
public class CellPosition {

    /**
     * 单元格所占的空格信息
     */
    public int spanCount;
    /**
     * 第几行
     */
    public int row = -1;
    /**
     * 第几列
     */
    public int column = -1;
    /**
     * 第几页
     */
    public int page = -1;

    /**
     * 每个页面中有多少行
     */
    public int level = -1;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CellPosition))
            return false;
        else {
            CellPosition p = (CellPosition) o;
            // Only row, column and page decide equality, so positions differing only in spanCount
            // or level are equal.
            return p.row == this.row && p.column == this.column && p.page == this.page;
        }
    }
}
