/*
 * Copies a CompoundButton's checked state into the activity's pendingSettings.flagged field on
 * every change, so that pending setting follows the toggle.
 */
package com.iflytek.printer.printsomething.view;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PrintPreviewActivity activity;

    CheckedChangeListener(PrintPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.pendingSettings.flagged = isChecked;
    }
}
