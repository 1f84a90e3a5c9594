/*
 * Width that one row gives one grid column while widths are computed.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

/**
 * 记录单元格在一列中所占的宽度。
 */
public class ColumnWidth {
    public int width;
}
