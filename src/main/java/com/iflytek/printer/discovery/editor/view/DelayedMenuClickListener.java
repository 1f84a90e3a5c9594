/*
 * Hides the cell keyboard, then runs ShowTextEditRunnable on the scroll view 200 ms later.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.View;

class DelayedMenuClickListener implements View.OnClickListener {
    final CommonImageEditActivity activity;

    DelayedMenuClickListener(CommonImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideCellKeyboard();
        // Posting defers the follow-up to a later pass of the UI thread, after the hide request.
        activity.editScrollView.postDelayed(new ShowTextEditRunnable(this), 200);
    }
}
