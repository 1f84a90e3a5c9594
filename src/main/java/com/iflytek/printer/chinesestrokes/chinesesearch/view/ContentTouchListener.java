/*
 * Touch on the content area makes the container focusable and gives it focus, which takes focus
 * from the search input, then hides the keyboard; returning false leaves the touch to normal
 * handling.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.view;

import android.view.MotionEvent;
import android.view.View;

class ContentTouchListener implements View.OnTouchListener {
    final ChineseSearchActivity activity;

    ContentTouchListener(ChineseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.contentContainer.setFocusable(true);
        activity.contentContainer.setFocusableInTouchMode(true);
        activity.contentContainer.requestFocus();
        activity.hideKeyboard(v);
        return false;
    }
}
