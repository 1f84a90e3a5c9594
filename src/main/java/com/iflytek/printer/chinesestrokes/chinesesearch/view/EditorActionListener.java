/*
 * Runs a search when the keyboard's search action fires, then hides the keyboard; other actions
 * pass through untouched.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final ChineseSearchActivity activity;

    EditorActionListener(ChineseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The keyword is stored before the empty check, so an empty submit still resets it to
            // an empty string; returning true then consumes the action without searching.
            activity.keyword = v.getText().toString();

            // 关键字为空时不搜索
            if (activity.keyword.length() < 1) return true;

            activity.presenter.search(activity.keyword);

            activity.hideKeyboard(v);
        }
        return false;
    }
}
