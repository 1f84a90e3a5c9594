package com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.primaryformula.table;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.c.IntListener;
import com.iflytek.elpmobile.framework.ui.widget.keyboard.keyboardcommon.view.primaryformula.PrimaryKeyItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one key view per cell of a rows x columns table; a tap on a key reports the cell's index
 * in the list.
 */
public class PrimaryTableDataAdapter {
    private final Context context;
    private final List<TableCellData> cells;
    private final int rows;
    private final int columns;
    private final IntListener listener;
    private final List<PrimaryKeyItemView> views = new ArrayList<>();

    public PrimaryTableDataAdapter(Context context, List<TableCellData> cells, int rows, int columns,
                                   IntListener listener) {
        this.context = context;
        this.cells = cells == null ? new ArrayList<>() : cells;
        this.rows = rows;
        this.columns = columns;
        this.listener = listener;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    public int getCount() {
        return cells.size();
    }

    public TableCellData getCell(int index) {
        return cells.get(index);
    }

    /**
     * The key view of the cell, made on first use.
     */
    public PrimaryKeyItemView getView(final int index) {
        while (views.size() <= index) {
            views.add(null);
        }
        PrimaryKeyItemView view = views.get(index);
        if (view == null) {
            TableCellData cell = cells.get(index);
            view = new PrimaryKeyItemView(context);
            if (cell.getResId() != 0) {
                view.setResId(cell.getResId());
            }
            view.setText(cell.getText());
            if (cell.getBackgroundResId() != 0) {
                view.setBackgroundResource(cell.getBackgroundResId());
            }
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onIndex(index);
                }
            });
            views.set(index, view);
        }
        return view;
    }

    /**
     * The key view of the first cell with this value, or null when no cell has it or the table
     * has not made its views yet.
     */
    public PrimaryKeyItemView getItemView(String value) {
        for (int i = 0; i < cells.size() && i < views.size(); i++) {
            if (TextUtils.equals(cells.get(i).getValue(), value)) {
                return views.get(i);
            }
        }
        return null;
    }
}
