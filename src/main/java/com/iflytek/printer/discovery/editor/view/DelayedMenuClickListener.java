package com.iflytek.printer.discovery.editor.view;

import android.view.View;

class DelayedMenuClickListener implements View.OnClickListener {
    final CommonImageEditActivity activity;

    DelayedMenuClickListener(CommonImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard2();
        // Waits 200 ms after hiding the keyboard before ShowTextEditRunnable runs.
        activity.scrollView2.postDelayed(new ShowTextEditRunnable(this), 200);
    }
}
