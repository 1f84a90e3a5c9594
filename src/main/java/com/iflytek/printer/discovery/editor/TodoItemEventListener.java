/*
 * Handles events from a to-do cell. Type 0 starts editing the cell: its text goes into the shared
 * input and the previous cell leaves its edit state. Any other type deletes the cell from the list
 * and the container and resets the input to insert mode.
 */
package com.iflytek.printer.discovery.editor;

import com.iflytek.printer.learn.EventHandler;

class TodoItemEventListener implements EventHandler {

    final TodoListEditActivity activity;

    TodoItemEventListener(TodoListEditActivity activity) {
        this.activity  = activity;
    }

    @Override
    public void onEventOccur(Object sender, int eventType, Object eventParam) {
        TodoListCellView sourceView = (TodoListCellView)sender;
        if (eventType == 0) {
            activity.inputView.setText(sourceView.getText());
            activity.actionButton.setText("完成");
            activity.inputView.setSelection(sourceView.getText().length());
            if (activity.editingIndex >= 0) {
                activity.todoItems.get(activity.editingIndex).setEditState(false);
            }
            activity.editingIndex = activity.todoItems.indexOf(sourceView);
            sourceView.setEditState(true);
        } else {
            activity.todoItems.remove(sourceView);
            activity.cellContainer.removeView(sourceView);
            activity.editingIndex = -1;
            activity.inputView.setText("");
            activity.actionButton.setText("插入");
        }
    }
}
