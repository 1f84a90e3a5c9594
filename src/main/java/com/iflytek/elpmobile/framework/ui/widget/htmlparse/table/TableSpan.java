/*
 * A ReplacementSpan that reserves a slot in the text sized to a GridTableLayout built from the
 * table data. getSize measures the grid with no limits and scales it down in proportion when it is
 * wider than maxWidth. It then centres the resulting height on the baseline through the font
 * metrics. draw paints nothing, so the grid view has to be shown by other code through
 * getGridView. With the two-argument constructor, ensureGridView must run before getSize, because
 * getSize measures gridView.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;
import android.util.Log;
import android.view.View;

/**
 * Span that reserves room for a rendered table grid.
 */
public class TableSpan extends ReplacementSpan {
    private TableData tableData;

    private int maxWidth;

    private static String TAG = "TableObjectSpan";

    // 渲染过的表格整体界面
    private GridTableLayout gridView;

    public TableSpan(Context context, TableData tableData, int maxWidth) {
        // copy
        this.tableData = tableData.copy();
        // The grid is built from the caller's tableData rather than the copy kept in this span.
        this.gridView = new GridTableLayout(context, tableData, maxWidth);
        this.maxWidth = maxWidth;
    }

    public TableSpan(TableData tableData, int maxWidth) {
        this.tableData = tableData.copy();
        this.maxWidth = maxWidth;
    }

    /**
     * ensure the gridView is not null when use the constructor of
     * TableSpan(TableData tableData, int maxWidth)
     * 
     * @param context
     */
    public void ensureGridView(Context context) {
        if (this.gridView == null && this.tableData != null) {
            this.gridView = new GridTableLayout(context, tableData.copy(), this.maxWidth);
        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
            Paint paint) {
    }

    /**
     * 实际的宽度
     */
    private int spanWidth;

    public void setSpanWidth(int value) {
        spanWidth = value;
    }

    public int getSpanWidth() {
        return spanWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public TableData getTableData() {
        return tableData;
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        gridView.measure(widthMeasureSpec, heightMeasureSpec);

        Log.d(TAG, "measure width = " + gridView.getMeasuredWidth() + ", height = " + gridView.getMeasuredHeight()
                + ", gridview = " + System.identityHashCode(gridView));

        Rect region = new Rect();

        region.right = gridView.getMeasuredWidth();
        region.bottom = gridView.getMeasuredHeight();

        // 目前的方案是按比例缩放
        if (maxWidth > 0 && maxWidth < region.width()) {
            // For example, a measured size of 800 by 400 with maxWidth 400 gives a rate of 0.5, so
            // the slot becomes 400 by 200.
            double rate = maxWidth * 1.0 / region.width();

            region.bottom = (int) (rate * region.height()) + region.top;

            region.right = region.left + maxWidth;
        }

        if (fm != null) {

            int span = region.height();

            // The height is split evenly above and below the baseline, and integer division drops
            // a pixel on odd heights; for example, 201 gives an ascent of -100 and a descent of
            // 100.
            fm.ascent = fm.top = -span / 2;
            fm.descent = fm.bottom = span / 2;

        }

        // The span's advance is the width after any scaling.
        return region.right;
    }

    public GridTableLayout getGridView() {
        return gridView;
    }
}
