/*
 * Reports a tap on the whole cell to the cell's listener as event code 0, with no extra data.
 */
package com.iflytek.printer.discovery.editor;

import android.view.View;

final class TodoCellClickListener implements View.OnClickListener {

    final TodoListCellView cell;

    TodoCellClickListener(TodoListCellView cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        cell.listener.onEventOccur(cell, 0, null);
    }
}
