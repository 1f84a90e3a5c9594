/*
 * Sends every click on the view it is attached to on to the activity's toggleTieSwitch, whichever
 * view was clicked.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.View;

class CommonImageEditClickListener implements View.OnClickListener {
    final CommonImageEditActivity activity;

    CommonImageEditClickListener(CommonImageEditActivity commonImageEditActivity) {
        activity = commonImageEditActivity;
    }

    public void onClick(View view) {
        activity.toggleTieSwitch();
    }
}
