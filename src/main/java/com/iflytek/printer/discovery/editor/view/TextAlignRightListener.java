/*
 * Right-aligns the current cell's text and marks only the right button selected, so the three
 * alignment buttons behave as a single choice.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.Gravity;
import android.view.View;

import com.iflytek.printer.R;

class TextAlignRightListener implements View.OnClickListener {
    final CommonImageEditActivity activity;

    TextAlignRightListener(CommonImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A cell must be current, since its gravity is set directly.
        activity.currentCell.setTextGravity(Gravity.RIGHT);
        activity.textControl.findViewById(R.id.text_align_left).setSelected(false);
        activity.textControl.findViewById(R.id.text_align_center).setSelected(false);
        activity.textControl.findViewById(R.id.text_align_right).setSelected(true);
    }
}
