/*
 * Click listener that forwards every click, whatever the view, to the activity's handleActionClick
 * and keeps no state of its own.
 */
package com.iflytek.printer.discovery.editor;

import android.view.View;

class CreativePaperActionClickListener implements View.OnClickListener {

    final BaseEditActivity activity;

    CreativePaperActionClickListener(BaseEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleActionClick();
    }
}
