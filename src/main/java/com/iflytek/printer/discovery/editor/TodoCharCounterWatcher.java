package com.iflytek.printer.discovery.editor;

import android.text.Editable;
import android.text.TextWatcher;

import com.iflytek.printer.R;

class TodoCharCounterWatcher implements TextWatcher {

    final TodoListEditActivity activity;

    TodoCharCounterWatcher(TodoListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.inputCountView.setText(s.length() + "/50");
        // The action button is enabled only while the input holds at least one char.
        if (s.length() == 0) {
            activity.actionButton.setEnabled(false);
        } else {
            activity.actionButton.setEnabled(true);
        }
        // The counter turns red once the length reaches the limit of 50.
        if (s.length() < 50) {
            activity.inputCountView.setTextColor(activity.getResources().getColor(R.color.color80333333));
        } else {
            activity.inputCountView.setTextColor(activity.getResources().getColor(R.color.colorFFFF4341));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
