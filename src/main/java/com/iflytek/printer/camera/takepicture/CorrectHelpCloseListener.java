/*
 * Click listener that finishes the given CorrectHelpActivity when its view is tapped.
 */
package com.iflytek.printer.camera.takepicture;

import android.view.View;

class CorrectHelpCloseListener implements View.OnClickListener {

    final CorrectHelpActivity activity;

    CorrectHelpCloseListener(CorrectHelpActivity correctHelpActivity) {
        this.activity = correctHelpActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
