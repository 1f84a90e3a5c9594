/*
 * Places each key view at its cell's row and column and measures it to cover its spans exactly.
 * Views are added only in setAdapter, in adapter order, so child i belongs to cell i. onMeasure
 * fixes the cell width and row height, and onLayout divides the measured size by the grid again to
 * place the children.
 */
package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.primaryformula.table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the adapter's keys out on an even grid of the adapter's rows and columns; a key covers
 * its row and column spans. The grid is as wide as the table width given (or as the view when
 * none is given); a row is as high as the view allows, or 56 dp when the height is open.
 */
public class TableView extends ViewGroup {

    private PrimaryTableDataAdapter adapter;
    /**
     * The requested grid width in pixels; 0 or less means using the width the parent offers.
     */
    private int tableWidth;

    public TableView(Context context) {
        super(context);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(int tableWidth, PrimaryTableDataAdapter adapter) {
        this.tableWidth = tableWidth;
        this.adapter = adapter;
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View view = adapter.getView(i);
                // The adapter keeps its views, so one may still sit in another parent, and addView
                // rejects a view that already has a parent.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view);
            }
        }
        requestLayout();
    }

    public void setTableWidth(int tableWidth) {
        this.tableWidth = tableWidth;
        requestLayout();
    }

    private int rows() {
        // At least 1, so the divisions by rows and columns never divide by zero.
        return adapter == null ? 1 : Math.max(1, adapter.getRows());
    }

    private int columns() {
        return adapter == null ? 1 : Math.max(1, adapter.getColumns());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = tableWidth > 0 ? tableWidth : MeasureSpec.getSize(widthMeasureSpec);
        // A given table width is capped by the parent's size unless the parent leaves the width
        // open.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
        }
        int rowHeight;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // For example, an exact height of 302 px over 4 rows gives 75 px rows, and the view
            // then measures 300 px tall, leaving the remainder unused.
            rowHeight = MeasureSpec.getSize(heightMeasureSpec) / rows();
        } else {
            rowHeight = (int) (56 * getResources().getDisplayMetrics().density);
        }
        // Integer division drops the remainder: 1000 px over 3 columns gives 333 px cells, so the
        // grid is 999 px wide inside a 1000 px view.
        int cellWidth = width / columns();
        for (int i = 0; adapter != null && i < getChildCount() && i < adapter.getCount(); i++) {
            TableCellData cell = adapter.getCell(i);
            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(cellWidth * cell.getColumnSpan(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(rowHeight * cell.getRowSpan(), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, rowHeight * rows());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null) {
            return;
        }
        int cellWidth = getMeasuredWidth() / columns();
        int rowHeight = getMeasuredHeight() / rows();
        for (int i = 0; i < getChildCount() && i < adapter.getCount(); i++) {
            TableCellData cell = adapter.getCell(i);
            View child = getChildAt(i);
            int left = cell.getColumn() * cellWidth;
            int top = cell.getRow() * rowHeight;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
