package com.iflytek.printer.discovery.editor;

import android.view.View;

class TodoScrollToItemRunnable implements Runnable {

    final TodoAddClickListener parent;

    TodoScrollToItemRunnable(TodoAddClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.editingIndex >= 0) {
            TodoListCellView todoListCellView = parent.activity.todoItems.get(parent.activity.editingIndex);
            int[] ids = new int[2];
            todoListCellView.getLocationOnScreen(ids);
            // The cell's bottom on screen is compared with the top of the actionButton's parent
            // bar.
            int maxY = ids[1] + todoListCellView.getHeight();
            ((View)parent.activity.actionButton.getParent()).getLocationOnScreen(ids);
            int topY = ids[1];
            // Scrolls just far enough to put the cell's bottom at that edge. For example, bottom
            // 1500 and top 1400 scroll 100 px further.
            if (maxY > topY) {
                parent.activity.scrollView.scrollTo(0, parent.activity.scrollView.getScrollY() + maxY - topY);
            }
        }
        // Always reset, so the next click adds a new cell.
        parent.activity.editingIndex = -1;
    }
}
