/*
 * Models one cell of a parsed table: its grid position, row and column spans, text and sizing
 * values. Width resolves through getEffectiveWidth, which uses an explicit positive width and
 * otherwise falls back to the weight scaled by HtmlParserManager. copy, which clone also calls,
 * builds a separate cell with every field carried over. It rewraps the text in a new
 * SpannableStringBuilder, so the copy holds its own text buffer.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

import android.text.SpannableStringBuilder;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlParserManager;

public class TableCell implements Cloneable {

    @Override
    protected Object clone() {
        return copy();
    }

    private int rowIndex = 0;

    private int columnIndex = 0;

    /**
     * 权重大小
     */
    private float weight = 0;

    /**
     * 宽度
     */
    private int width = -1;

    /**
     * 行方向值
     */
    private int rowSpan = 1;

    /**
     * 列方向值
     */
    private int columnSpan = 1;

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public int getRowSpan() {
        return rowSpan;
    }

    public void setRowSpan(int rowSpan) {
        this.rowSpan = rowSpan;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public int getColumnSpan() {
        return columnSpan;
    }

    public void setColumnSpan(int columnSpan) {
        this.columnSpan = columnSpan;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    private CharSequence text;

    public int getDefaultWidth() {
        // The weight is cast to int before scaling, so its fraction is dropped; for example, a
        // weight of 2.7 is passed as 2.
        return HtmlParserManager.getInstance().scaleSize((int) weight);
    }

    public int getEffectiveWidth() {

        int defaultWidth = getWidth();

        // For example, a width of 0 or -1 falls back to getDefaultWidth, while a width of 120 is
        // returned unchanged.
        if (defaultWidth <= 0)
            defaultWidth = getDefaultWidth();

        return defaultWidth;

    }

    protected TableCell copy() {
        TableCell result = new TableCell();

        result.rowIndex = rowIndex;
        result.columnIndex = columnIndex;
        result.weight = weight;
        result.width = width;
        result.rowSpan = rowSpan;
        result.columnSpan = columnSpan;

        // Null text stays null in the copy.
        if (text != null)
            result.text = new SpannableStringBuilder(text);

        return result;
    }

}
