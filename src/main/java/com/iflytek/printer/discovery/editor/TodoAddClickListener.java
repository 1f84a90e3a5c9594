package com.iflytek.printer.discovery.editor;

import android.view.View;

class TodoAddClickListener implements View.OnClickListener {

    final TodoListEditActivity activity;

    TodoAddClickListener(TodoListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A negative editingIndex means a new cell is added; otherwise the cell at that index is
        // updated in place and leaves edit state.
        if (activity.editingIndex < 0) {
            TodoListCellView cellView = TodoListCellView.create(activity, activity.inputView.getText().toString(), activity.materialInfo.getTemplateInfo().solidLine, activity.itemListener);
            activity.cellContainer.addView(cellView);
            activity.todoItems.add(cellView);
            if (activity.icon != null) {
                cellView.setIcon(activity.icon);
            }
            activity.editingIndex = activity.todoItems.size() - 1;
        } else {
            TodoListCellView todoListCellView = activity.todoItems.get(activity.editingIndex);
            todoListCellView.setText(activity.inputView.getText().toString());
            todoListCellView.setEditState(false);
        }
        activity.inputView.setText("");
        activity.actionButton.setText("插入");
        // Posted so the scroll runs after this click returns and the changed cell can be measured.
        activity.scrollView.post(new TodoScrollToItemRunnable(this));
    }
}
