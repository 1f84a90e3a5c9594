/*
 * Touch on the result list takes focus from the search input and hides the keyboard; returning
 * false lets the list still scroll and handle taps.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.view;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {
    final ChineseSearchActivity activity;

    ListTouchListener(ChineseSearchActivity activity) {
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
