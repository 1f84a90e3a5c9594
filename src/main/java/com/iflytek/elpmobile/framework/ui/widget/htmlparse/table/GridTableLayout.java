/*
 * Lays out a parsed HTML table as a GridLayout with one TableCellView for each TableCell, sizing
 * columns from measured text and optional cell weights. Each build or refresh runs adjustSpans,
 * which moves every cell's column index past column and row spans, and then computeColumnWidths.
 * That takes the widest entry in each grid column, shrinks wide columns once the total reaches
 * maxWidth and writes the summed widths back into the cells. buildCells creates the views in
 * row-major order, and updateCellText and refreshBlanks walk that same order, so cellViews must
 * stay aligned with the table's cells. One TableLinkMovementMethod, shared by all cells, sends
 * taps to the two handler fields.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.GridLayout;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.scilab.forge.jlatexmath.core.AjLatexMath;

import com.iflytek.elpmobile.framework.ui.widget.htmlparse.HtmlParserManager;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.log.HtmlLogger;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.fillblank.render.EditBlankSpan;
import com.iflytek.elpmobile.framework.ui.widget.htmlparse.util.SpanUtils;

/**
 * 表格视图
 * 支持行列合并
 */
public class GridTableLayout extends GridLayout {
    /**
     * When null, init builds no cells, so cellViews stays null and getTdCount reports 0.
     */
    private TableData tableData;
    /**
     * Created only when the table's cell spacing is positive; when it is null, draw paints no
     * outer frame.
     */
    private Paint borderPaint = null;
    /**
     * One instance shared by every cell view; it keeps a reference back to this layout so it can
     * reach the handler fields.
     */
    private TableLinkMovementMethod linkMovement = new TableLinkMovementMethod(this);
    /**
     * Width limit for the whole table; columns are rebalanced only when it is positive and the
     * summed widths reach it.
     */
    private int maxWidth;
    /**
     * Filled in row-major order, so a position in this list is also the td index given to that
     * view.
     */
    private List<TableCellView> cellViews;
    private int textFontSize;

    // 暴露给外部的点击事件处理接口
    FailSpanClickHandler failSpanClickHandler;
    /**
     * Both handlers are package-private because TableLinkMovementMethod reads them on every tap;
     * either may be null, and a tap on a matching span is still consumed.
     */
    FillblankClickHandler fillblankClickHandler;

    /**
     * Everything is built during construction, so maxWidth and tableData must be ready before the
     * layout exists.
     */
    public GridTableLayout(Context context, TableData tableData, int maxWidth) {
        super(context);
        this.setBackgroundColor(Color.WHITE);
        this.tableData = tableData;
        this.maxWidth = maxWidth;
        init();
    }

    private void init() {
        this.setOrientation(GridLayout.HORIZONTAL);
        if (tableData == null)
            return;
        if (tableData.getCellSpacing() > 0) {
            borderPaint = new Paint();
            // A 2-pixel stroke in the colour from AjLatexMath.getColor() is used for the frame in
            // draw and is handed to each cell.
            borderPaint.setColor(AjLatexMath.getColor());
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(2f);
        }
        buildCells();
    }

    private void buildCells() {
        // adjustSpans must come first, because computeColumnWidths groups widths by the column
        // indices it produces.
        adjustSpans();
        computeColumnWidths();
        cellViews = new ArrayList<TableCellView>();
        int index = 0;
        for (int i = 0; i < tableData.getRows().size(); i++) {
            TableRow row = tableData.getRows().get(i);
            for (TableCell cell : row.getCells()) {
                TableCellView cellView = new TableCellView(getContext(), cell);
                cellView.setBorderPaint(borderPaint);
                // The td index keeps counting across rows, so a row's first cell follows the last
                // cell of the row above; getCell uses the same numbering.
                cellView.setTdIndex(index);
                index++;
                addView(cellView);
                cellView.setLinkMovmentMehod(linkMovement);
                cellViews.add(cellView);
            }
        }
    }

    public void setTextFontSize(int textFontSize) {
        // The size is stored even when there are no cells. Column widths are not recomputed here,
        // because measureText always measures at size 26.
        this.textFontSize = textFontSize;
        if (cellViews == null || cellViews.size() == 0)
            return;
        for (TableCellView cellView : cellViews) {
            cellView.setFontSize(textFontSize);
        }
    }

    public int getTextFontSize() {
        return textFontSize;
    }

    public int getTdCount() {
        return cellViews != null ? cellViews.size() : 0;
    }

    /**
     * 获取指定表格控件
     *
     * @param index
     * @return
     */
    public TableCellView getCell(int index) {
        int count = getTdCount();
        // An index outside 0 to count-1 gives null instead of an exception.
        if (index < 0 || index >= count)
            return null;
        return cellViews.get(index);
    }

    /**
     * 更新指定的表格内容
     *
     * @param text
     * @param row
     * @param column
     */
    public void updateCellText(CharSequence text, int row, int column) {
        HtmlLogger.debug("GridTableView", "updateTdInfo");
        // The cell is looked up by row and column, but the loop below matches it by its list
        // position j in the row, not by its shifted column index.
        TableCell updatedCell = tableData.getCell(row, column);
        if (updatedCell == null)
            return;
        updatedCell.setText(text);
        // Spans and widths are recomputed for the whole table, because new text can widen its
        // column and, after balancing, change every other column.
        adjustSpans();
        computeColumnWidths();
        int index = 0;
        for (int currentRowIndex = 0; currentRowIndex < tableData.getRows().size(); currentRowIndex++) {
            TableRow currentRow = tableData.getRows().get(currentRowIndex);
            ArrayList<TableCell> cells = currentRow.getCells();

            for (int j = 0; j < cells.size(); j++) {
                TableCell cell = cells.get(j);
                // Relies on cellViews having one view per cell in buildCells order; if the cell
                // count has changed since then, views are mismatched or get throws.
                TableCellView cellView = cellViews.get(index);
                index++;
                int w = cell.getEffectiveWidth();
                LayoutParams lp = (LayoutParams) cellView.getLayoutParams();
                lp.width = w;
                cellView.setLayoutParams(lp);
                // Every view takes its new width, but only the view of the updated cell gets new
                // text.
                cellView.updateSpanWidths();
                if (row == currentRowIndex && column == j)
                    cellView.setText(updatedCell.getText());
            }
        }
    }

    /**
     * 刷新填空的宽度。
     */
    public void refreshBlanks() {
        adjustSpans();
        computeColumnWidths();
        int index = 0;
        for (int currentRowIndex = 0; currentRowIndex < tableData.getRows().size(); currentRowIndex++) {
            TableRow currentRow = tableData.getRows().get(currentRowIndex);
            ArrayList<TableCell> cells = currentRow.getCells();

            for (int j = 0; j < cells.size(); j++) {
                TableCell cell = cells.get(j);
                TableCellView cellView = cellViews.get(index);
                index++;
                // The width is applied first, so the blank widths below come from the view's new
                // text width.
                int w = cell.getEffectiveWidth();
                LayoutParams lp = (LayoutParams) cellView.getLayoutParams();
                lp.width = w;
                cellView.setLayoutParams(lp);
                CharSequence text = cell.getText();
                if (text instanceof Spanned) {
                    EditBlankSpan[] blankSpans = SpanUtils.getSortedSpans((Spanned) text, 0, text.length(), EditBlankSpan.class);
                    if (blankSpans != null && blankSpans.length > 0) {
                        for (EditBlankSpan span : blankSpans) {
                            span.setMaxWidth(cellView.getMaxTextViewWidth());
                        }
                        // Setting the same text again makes the view lay out with the new blank
                        // widths; cells without blanks keep their current text.
                        cellView.setText(cell.getText());
                    }
                }


            }
        }
    }

    /**
     * 获取表格里面的填空控件。
     */
    public List<EditBlankSpan> getEditBlankSpans() {
        // Returns null when there is no table or no rows, but an empty list when rows exist and
        // hold no blanks.
        if (tableData == null || tableData.getRows() == null)
            return null;
        List<TableRow> tableRowList = tableData.getRows();
        if (tableRowList.size() == 0)
            return null;
        List<EditBlankSpan> blankSpanList = new ArrayList<EditBlankSpan>();
        for (TableRow tableRow : tableRowList) {
            ArrayList<TableCell> cells = tableRow.getCells();
            if (cells == null || cells.size() == 0)
                continue;
            for (TableCell tableCell : cells) {
                CharSequence text = tableCell.getText();
                if (text instanceof Spanned) {
                    EditBlankSpan[] blankSpans = SpanUtils.getSortedSpans((Spanned) text, 0, text.length(), EditBlankSpan.class);
                    if (blankSpans == null || blankSpans.length == 0)
                        continue;
                    // Blanks are added row by row and cell by cell, each cell's in the order
                    // SpanUtils.getSortedSpans gives.
                    blankSpanList.addAll(Arrays.asList(blankSpans));
                }
            }
        }
        return blankSpanList;
    }

    public void setFailSpanClickHandler(FailSpanClickHandler handler) {
        this.failSpanClickHandler = handler;
    }

    public void setFillblankClickHandler(FillblankClickHandler fillblankClickHandler) {
        this.fillblankClickHandler = fillblankClickHandler;
    }

    /**
     * 调整行列合并的单位。确保每一行表格的列单位一直。
     */
    private void adjustSpans() {
        // 更新单位并且调整
        tableData.updateIndices();

        // First pass: in each row, a cell spanning n columns moves every later cell in that row
        // right by n-1. Example: if indices are 0, 1, 2 and the first cell spans 2, they become 0,
        // 2, 3.
        ArrayList<TableRow> rows = tableData.getRows();
        for (int currentRow = 0; currentRow < rows.size(); currentRow++) {
            TableRow tableRow = rows.get(currentRow);
            ArrayList<TableCell> cells = tableRow.getCells();
            for (int j = 0; j < cells.size(); j++) {
                TableCell cell = cells.get(j);
                int colSpans = cell.getColumnSpan();
                if (colSpans > 1) {
                    int maxRowColSize = cells.size() - 1;
                    expandRowSpan(cells, j + 1, maxRowColSize, colSpans - 1);
                }
            }
        }
        // 调整行合并单位。
        for (int currentRow = 0; currentRow < rows.size(); currentRow++) {
            // Second pass: it runs after the column shifts, so each row-spanning cell reserves its
            // shifted column range in the rows it covers below.
            TableRow tableRow = rows.get(currentRow);
            ArrayList<TableCell> cells = tableRow.getCells();
            for (int j = 0; j < cells.size(); j++) {
                TableCell cell = cells.get(j);
                int colSpans = cell.getColumnSpan();
                int rowSpans = cell.getRowSpan();
                if (rowSpans > 1) {
                    // A cell spanning rows but with no column span still takes one column.
                    if (colSpans < 1)
                        colSpans = 1;
                    int startRow = currentRow + 1;
                    // Example: rowSpan 3 at row 2 adjusts rows 3 and 4; rows past the end of the
                    // list are skipped in expandColSpan.
                    int endRow = currentRow + rowSpans - 1;
                    expandColSpan(rows, startRow, endRow, cell.getColumnIndex(), colSpans);
                }
            }
        }
    }

    /**
     * 扩展行列单位
     *
     * @param cells        表格行
     * @param startCol     起始列
     * @param maxRowSize   最大列数
     * @param expandUnitor 扩展列单位
     */
    private void expandRowSpan(List<TableCell> cells, int startCol, int maxRowSize, int expandUnitor) {
        // Does nothing for a shift of zero or less, or when the start is past the row; maxRowSize
        // is the last list position that is shifted.
        if (startCol >= cells.size() || startCol > maxRowSize || expandUnitor <= 0)
            return;
        for (int k = startCol; k <= maxRowSize && k < cells.size(); k++) {
            TableCell tdCell = cells.get(k);
            tdCell.setColumnIndex(tdCell.getColumnIndex() + expandUnitor);
        }
    }

    /**
     * 扩展行单位
     *
     * @param rows         待处理的行集合
     * @param startRow     处理起始行
     * @param endRow       处理结束行
     * @param columnIndex  列
     * @param expandUnitor 扩展的行单位。
     */
    private void expandColSpan(List<TableRow> rows, int startRow, int endRow, int columnIndex, int expandUnitor) {
        if (startRow >= rows.size())
            return;
        for (int k = startRow; k <= endRow && k < rows.size(); k++) {
            TableRow tableRow = rows.get(k);
            ArrayList<TableCell> cells = tableRow.getCells();
            int expandedCount = 0;
            // The first cell whose index falls in [columnIndex, columnIndex+expandUnitor) is
            // pushed to the end of that range, and every later cell in the row moves by the same
            // amount. Example: a range of [1,3) turns indices 0, 1, 2 into 0, 3, 4. Cells before a
            // match are not moved.
            for (int j = 0; j < cells.size(); j++) {
                TableCell cell = cells.get(j);
                if (expandedCount > 0)
                    cell.setColumnIndex(cell.getColumnIndex() + expandedCount);
                else if (cell.getColumnIndex() >= columnIndex
                        && cell.getColumnIndex() < (columnIndex + expandUnitor)) {
                    expandedCount = (columnIndex + expandUnitor)
                            - cell.getColumnIndex();
                    cell.setColumnIndex(cell.getColumnIndex() + expandedCount);
                }
            }
        }
    }

    /**
     * 计算表格中每一列的宽度大小。并且确保当前表格每一列没有空格。
     */
    private void computeColumnWidths() {
        ArrayList<TableRow> rows = tableData.getRows();
        int rowCount = rows.size();
        // 记录每一行每一个单元格的宽度信息。
        ArrayList<ArrayList<ColumnWidth>> arrayList = new ArrayList<ArrayList<ColumnWidth>>();

        int maxSize = 0;
        // 保存每一个单元格的信息。
        for (int currentRow = 0; currentRow < rows.size(); currentRow++) {
            ArrayList<ColumnWidth> wid = new ArrayList<ColumnWidth>();
            TableRow tableRow = rows.get(currentRow);
            ArrayList<TableCell> cells = tableRow.getCells();
            // 记录当前行的表格数量。
            int cellSize = 0;
            for (int j = 0; j < cells.size(); j++) {
                TableCell cell = cells.get(j);
                int columnIndex = cell.getColumnIndex();
                // An index ahead of the entries so far means this row has nothing in the earlier
                // columns; zero-width EmptyColumnWidth entries fill them so each list position
                // matches a column index. Example: 1 entry so far and a cell at index 3 add two
                // fillers.
                if (columnIndex > cellSize) {
                    // 填写缺失的单元格。
                    for (int k = 0; k < columnIndex - cellSize; k++) {
                        EmptyColumnWidth emptyColumWidth = new EmptyColumnWidth();
                        wid.add(emptyColumWidth);
                    }
                }
                // 获取单元格的宽度
                int width = measureCell(cell);
                // A spanned cell gives each of its columns an equal share, truncated: 250 over 3
                // columns gives 83 each.
                if (cell.getColumnSpan() > 1) {
                    // 平均表格单元宽度。
                    width = (int) (width * 1.0 / cell.getColumnSpan());
                    for (int k = 0; k < cell.getColumnSpan(); k++) {
                        ColumnWidth columnWidth = new ColumnWidth();
                        columnWidth.width = width;
                        wid.add(columnWidth);
                    }
                } else {
                    ColumnWidth columnWidth = new ColumnWidth();
                    columnWidth.width = width;
                    wid.add(columnWidth);
                }
                // An index below the entry count adds no fillers, so the cell's entries are simply
                // appended.
                cellSize = wid.size();
            }
            // 获取最大的表格列数
            maxSize = Math.max(maxSize, wid.size());
            arrayList.add(wid);
        }

        ArrayList<ColumnInfo> maxColumnWidths = new ArrayList<ColumnInfo>();
        int totalWidth = 0;
        // 获取每一列最大的表格宽度。
        for (int k = 0; k < maxSize; k++) {
            // Each column's width is the largest entry any row gives it, and rows too short to
            // reach the column are skipped. The sum of these widths decides whether to rebalance.
            int maxWidth = 0;
            for (int i = 0; i < rowCount; i++) {
                ArrayList<ColumnWidth> list = arrayList.get(i);
                // 当前行没有表格列
                if (k >= list.size()) {
                    continue;
                }
                maxWidth = Math.max(maxWidth, list.get(k).width);
            }
            totalWidth += maxWidth;
            maxColumnWidths.add(new ColumnInfo(k, maxWidth));
        }
        // 如果当前表格的宽度大于屏幕宽度。则做平均算法。
        if (totalWidth >= maxWidth && maxWidth > 0) {
            // 对每一列表格大小从小到大排序
            Collections.sort(maxColumnWidths, new WidthComparator(this));
            // 每一个单元格的平均单元宽度
            int averageWidth = (int) (this.maxWidth * 1.0 / maxColumnWidths.size());
            // 更长的表格列的起始位置。
            int startLongWidthIndex = -1;
            // 需要平均的补齐空间。即小于平均值所能提供的空间总和。
            int averageSpace = 0;
            // 更长的单元格的总长度。
            int longTotalWidth = 0;
            // 统计需要平均的补齐空间。
            for (int k = 0; k < maxSize; k++) {
                // Reached only when the summed widths reach a positive maxWidth. Columns are first
                // sorted by width and averageWidth is maxWidth divided by the column count. Narrow
                // columns add their shortfall to averageSpace. After sorting, the wider ones run
                // from the first of them to the end, and columns equal to the average are left as
                // they are.
                ColumnInfo t = maxColumnWidths.get(k);
                // 当前单元格宽度小于平均宽度。
                if (t.width < averageWidth) {
                    averageSpace += (averageWidth - t.width);
                }
                // 当前单元格宽度大于平均宽度。
                else if (t.width > averageWidth) {
                    if (startLongWidthIndex < 0)
                        startLongWidthIndex = k;
                    longTotalWidth += t.width;
                }
            }
            // 对每一列的单元宽度做平均。
            if (startLongWidthIndex >= 0) {
                for (int k = startLongWidthIndex; k < maxSize; k++) {
                    ColumnInfo longColumn = maxColumnWidths.get(k);
                    // Each wide column becomes averageWidth plus a share of the shortfall in
                    // proportion to its width. Example: maxWidth 600 and columns 100, 200, 500
                    // give an average of 200 and a shortfall of 100; the 500 column becomes
                    // 100*500/500+200 = 300, so the total is 600.
                    longColumn.width = (int) (averageSpace * 1.0 * longColumn.width / longTotalWidth) + averageWidth;
                }
            }
            // Puts the columns back in index order, so applyColumnWidths can look them up by
            // column index.
            Collections.sort(maxColumnWidths, new IndexComparator(this));
        }

        // 设置表格宽度。
        for (TableRow row : rows) {
            applyColumnWidths(row, maxColumnWidths);
        }
    }

    /**
     * A cell's width is the sum of the columns it spans from its column index; spanned columns
     * past the end add nothing. A cell whose index is at or past the column count keeps its
     * earlier width. Example: columns 100, 200, 300 and a cell at index 1 spanning 2 give 500.
     */
    private void applyColumnWidths(TableRow row, List<ColumnInfo> columnWidths) {
        ArrayList<TableCell> cells = row.getCells();
        for (int i = 0; i < cells.size(); i++) {
            TableCell cell = cells.get(i);
            int columnIndex = cell.getColumnIndex();
            if (columnIndex < columnWidths.size()) {
                int columnSpan = cell.getColumnSpan();
                if (columnSpan <= 1)
                    columnSpan = 1;

                int sumW = 0;
                for (int j = 0; j < columnSpan; j++) {
                    int idx = columnIndex + j;
                    if (idx < columnWidths.size()) {
                        ColumnInfo column = columnWidths.get(idx);
                        sumW += column.width;
                    }
                }

                cell.setWidth(sumW);
            }
        }
    }

    /**
     * Returns the text width plus 24 of padding, or the scaled weight plus 8 when that is larger.
     * Example: text 100 wide with no weight gives 124. The weight is cut to an int before scaling.
     */
    private int measureCell(TableCell cell) {
        int textWidth = measureText(cell.getText());
        int padding = 24;
        int effectiveTextWidth = textWidth + padding;
        // 强制指定文本宽度
        int weight = (int) cell.getWeight();
        if (weight > 0) {
            weight = HtmlParserManager.getInstance().scaleSize(weight) + 8;
        }
        return Math.max(effectiveTextWidth, weight);
    }

    /**
     * Measures at a fixed size of 26, whatever font size the views use, and returns the widest
     * line; null or empty text measures 0.
     */
    private int measureText(CharSequence text) {
        boolean empty = TextUtils.isEmpty(text);
        if (empty)
            return 0;

        TextPaint paint = new TextPaint();
        paint.setTextSize(26);

        // Measure with a large width to prevent wrapping
        StaticLayout layout = new StaticLayout(text, paint, 100000,
                Layout.Alignment.ALIGN_NORMAL, 0, 0, false);

        int lineCount = layout.getLineCount();
        if (lineCount == 0)
            return 0;

        int maxLineWidth = 0;
        for (int j = 0; j < lineCount; j++) {
            maxLineWidth = (int) Math.max(maxLineWidth, layout.getLineWidth(j));
        }

        return maxLineWidth; // Return only text width, padding added in measureCell
    }

    /**
     * Takes effect only at the next width computation, in updateCellText or refreshBlanks.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (borderPaint != null) {
            // Painted after super.draw, so the frame lies over the children along the layout's
            // edges.
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }
}
