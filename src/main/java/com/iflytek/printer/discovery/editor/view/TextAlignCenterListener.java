/*
 * Centres the current cell's text and marks only the centre button selected, so the three
 * alignment buttons behave as a single choice.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.Gravity;
import android.view.View;

import com.iflytek.printer.R;

class TextAlignCenterListener implements View.OnClickListener {
    final CommonImageEditActivity activity;

    TextAlignCenterListener(CommonImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A cell must be current, since its gravity is set directly.
        activity.currentCell.setTextGravity(Gravity.CENTER);
        activity.textControl.findViewById(R.id.text_align_left).setSelected(false);
        activity.textControl.findViewById(R.id.text_align_center).setSelected(true);
        activity.textControl.findViewById(R.id.text_align_right).setSelected(false);
    }
}
