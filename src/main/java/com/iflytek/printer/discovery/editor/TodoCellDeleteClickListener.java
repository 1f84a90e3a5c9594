/*
 * Reports a tap on the cell's delete icon to the cell's listener as event code 1, with no extra
 * data.
 */
package com.iflytek.printer.discovery.editor;

import android.view.View;

final class TodoCellDeleteClickListener implements View.OnClickListener {

    final TodoListCellView cell;

    TodoCellDeleteClickListener(TodoListCellView cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        cell.listener.onEventOccur(cell, 1, null);
    }
}
