/*
 * Holds one key's fixed layout and content data. Row and column are kept as given; spans below 1
 * are raised to 1, so a cell always covers at least its own grid square.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.primaryformula.table;

/**
 * One key of the table: its picture and text, the value it sends, and the cells it covers (row
 * and column from 0, spans of at least 1).
 */
public class TableCellData {
    /**
     * A drawable resource id; 0 means the key has no picture.
     */
    private final int resId;
    private final String text;
    private final String value;
    private final int row;
    private final int column;
    private final int rowSpan;
    private final int columnSpan;
    /**
     * 0 leaves the key's default background in place.
     */
    private final int backgroundResId;

    public TableCellData(int resId, String text, String value, int row, int column, int rowSpan,
                         int columnSpan, int backgroundResId) {
        this.resId = resId;
        this.text = text;
        this.value = value;
        this.row = row;
        this.column = column;
        // For example, a span of 0 or -2 becomes 1, which keeps TableView's size products from
        // reaching zero.
        this.rowSpan = Math.max(1, rowSpan);
        this.columnSpan = Math.max(1, columnSpan);
        this.backgroundResId = backgroundResId;
    }

    public int getResId() {
        return resId;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public int getRowSpan() {
        return rowSpan;
    }

    public int getColumnSpan() {
        return columnSpan;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }
}
