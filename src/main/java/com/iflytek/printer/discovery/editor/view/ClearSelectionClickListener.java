/*
 * Collapses the tie panel and clears its switch, then calls addCell with null and -1.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.View;

class ClearSelectionClickListener implements View.OnClickListener {
    final CommonImageEditActivity activity;

    ClearSelectionClickListener(CommonImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tieContainer.setVisibility(View.GONE);
        activity.tieSwitch.setSelected(false);
        activity.addCell(null, -1);
    }
}
