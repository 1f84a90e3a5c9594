/*
 * On tap, tells the current cell to adjust its rotation; this expects a current cell to be set.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.View;

class CommitEditClickListener implements View.OnClickListener {
    final CommonImageEditActivity activity;

    CommitEditClickListener(CommonImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentCell.adjustRotation();
    }
}
