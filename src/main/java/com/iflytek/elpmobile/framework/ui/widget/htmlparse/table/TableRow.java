/*
 * Stores one table row's height, weight and ordered list of cells; copy, which clone also calls,
 * carries over the numbers and copies each cell through TableCell.copy.
 */
package com.iflytek.elpmobile.framework.ui.widget.htmlparse.table;

import java.util.ArrayList;

public class TableRow implements Cloneable {

    @Override
    protected Object clone() {
        return copy();
    }

    private int height = 0;

    public void setWeight(float weight) {
        this.weight = weight;
    }

    private float weight = 0;

    private ArrayList<TableCell> cells = new ArrayList<TableCell>();

    public ArrayList<TableCell> getCells() {
        return cells;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    protected TableRow copy() {

        TableRow result = new TableRow();

        result.height = height;
        result.weight = weight;

        // With no cells the copy keeps its own new empty list, unlike TableData.copy, which turns
        // an empty row list into null.
        if (cells != null && cells.size() > 0) {
            ArrayList<TableCell> _cells = new ArrayList<TableCell>();
            for (TableCell cell : cells) {
                _cells.add(cell.copy());
            }
            result.cells = _cells;
        }

        return result;
    }

}
