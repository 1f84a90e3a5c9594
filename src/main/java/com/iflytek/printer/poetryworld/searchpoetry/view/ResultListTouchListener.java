/*
 * Touch listener for the result list that moves focus onto the list and hides the soft keyboard.
 */
package com.iflytek.printer.poetryworld.searchpoetry.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 描述 搜索结果列表触发listener
 **/
class ResultListTouchListener implements View.OnTouchListener {

    final SearchPoetryActivity activity;

    ResultListTouchListener(SearchPoetryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.recyclerView.setFocusable(true);
        activity.recyclerView.setFocusableInTouchMode(true);
        activity.recyclerView.requestFocus();
        activity.hideKeyboard();
        // Returning false keeps the touch unconsumed, so the list can still scroll.
        return false;
    }
}
