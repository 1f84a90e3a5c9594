package com.iflytek.printer.discovery.editor;

import android.text.InputFilter;
import android.text.Spanned;

import com.iflytek.common.util.toast.ToastUtil2;

class TodoListLengthFilter implements InputFilter {

    final TodoListEditActivity activity;

    TodoListLengthFilter(TodoListEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = dest.toString();
        // Rebuilds the text the edit would produce, with dest's range dstart..dend replaced by
        // source.
        String temp = text.substring(0, dstart) + source.toString() + text.substring(dend, dest.length());
        // Over 50 chars drops the whole insertion rather than truncating it; returning null keeps
        // the edit as typed.
        if (temp.length() > 50) {
            ToastUtil2.show(activity, "最多输入50个字", false);
            return "";
        }
        return null;
    }
}
