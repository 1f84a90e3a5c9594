package com.iflytek.printer.discovery.editor;

import android.view.View;

class TodoDoneClickListener implements View.OnClickListener {

    final TodoListEditActivity activity;

    TodoDoneClickListener(TodoListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard for inputView first, then passes control to the activity's
        // onDoneClick.
        activity.hideKeyboard(activity.inputView);
        activity.onDoneClick();
    }
}
