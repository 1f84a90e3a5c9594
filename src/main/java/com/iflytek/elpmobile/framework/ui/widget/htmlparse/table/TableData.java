/*
 * Holds a parsed table as a list of TableRow objects plus border width, cell padding, spacing and
 * scale values. getCell and getCellIndex find a cell by its row and its position within that row's
 * list, returning null or -1 when either is out of range. updateIndices writes each cell's list
 * position back into its row and column index, which TableCellView then uses as its grid position.
 * copy, which clone also calls, copies the values and each row through TableRow.copy.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

import java.util.ArrayList;
import java.util.List;

public class TableData implements Cloneable {

    private int borderWidth = 0;

    private int cellPadding = 0;

    private int cellSpacing = 0;

    private float scale = 0;

    @Override
    public Object clone() {
        return copy();
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public ArrayList<TableRow> getRows() {
        return rows;
    }

    private ArrayList<TableRow> rows = new ArrayList<TableRow>();

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public int getCellPadding() {
        return cellPadding;
    }

    public void setCellPadding(int cellPadding) {
        this.cellPadding = cellPadding;
    }

    public int getCellSpacing() {
        return cellSpacing;
    }

    public void setCellSpacing(int cellSpacing) {
        this.cellSpacing = cellSpacing;
    }

    public TableCell getCell(int row, int column) {
        if (row < 0 || rows == null || row >= rows.size())
            return null;
        List<TableCell> cells = rows.get(row).getCells();
        if (cells == null || column < 0 || column >= cells.size())
            return null;
        return cells.get(column);
    }

    /**
     * The cells in all earlier rows are counted and the column is added, giving a row-major flat
     * index; for example, with rows of 3 and 2 cells, position (1,1) gives 3 + 1 = 4.
     */
    public int getCellIndex(int row, int column) {
        if (row < 0 || rows == null || row >= rows.size())
            return -1;
        List<TableCell> cells = rows.get(row).getCells();
        if (cells == null || column < 0 || column >= cells.size())
            return -1;

        int index = 0;

        for (int r = 0; r < row; r++) {
            cells = rows.get(r).getCells();

            index += cells != null ? cells.size() : 0;
        }

        return index += column;
    }

    /**
     * The indices come from list positions, so each cell's column index becomes its place in its
     * row, whatever spans earlier rows have.
     */
    public void updateIndices() {
        if (rows == null || rows.size() == 0)
            return;

        for (int i = 0; i < rows.size(); i++) {
            List<TableCell> cells = rows.get(i).getCells();

            if (cells == null || cells.size() <= 0)
                continue;

            for (int j = 0; j < cells.size(); j++) {
                TableCell cell = cells.get(j);
                cell.setRowIndex(i);
                cell.setColumnIndex(j);
            }
        }
    }

    public TableData copy() {
        TableData result = new TableData();

        result.cellPadding = cellPadding;
        result.borderWidth = borderWidth;
        result.cellSpacing = cellSpacing;
        result.scale = scale;

        // A null or empty row list becomes null in the copy rather than an empty list, so getRows
        // on such a copy returns null.
        ArrayList<TableRow> _rows = rows != null && rows.size() > 0 ? new ArrayList<TableRow>() : null;

        if (rows != null && rows.size() > 0) {

            for (TableRow row : rows) {
                _rows.add(row.copy());
            }

        }

        result.rows = _rows;

        return result;
    }

}
