/*
 * On tap, asks the activity's tie loader to load its data, with no other view changes.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.View;

class ControlClickListener implements View.OnClickListener {
    final CommonImageEditActivity activity;

    ControlClickListener(CommonImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tieLoader.loadData();
    }
}
