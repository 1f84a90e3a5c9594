/*
 * Touch listener for the page root that moves focus onto the root layout and hides the soft
 * keyboard, taking focus away from the search box.
 */
package com.iflytek.printer.poetryworld.searchpoetry.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 描述 隐藏键盘监听器
 **/
class HideKeyboardTouchListener implements View.OnTouchListener {

    final SearchPoetryActivity activity;

    HideKeyboardTouchListener(SearchPoetryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.rootLayout.setFocusable(true);
        activity.rootLayout.setFocusableInTouchMode(true);
        activity.rootLayout.requestFocus();
        activity.hideKeyboard();
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
