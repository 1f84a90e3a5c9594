/*
 * Toggles bit 0x04 in the current cell's text style and mirrors the new state in the button's
 * selected flag; a cell must be current.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.View;

class UnderlineToggleListener implements View.OnClickListener {
    final CommonImageEditActivity activity;

    UnderlineToggleListener(CommonImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int style = activity.currentCell.getTextStyle();
        // Example: style 0x04 has the bit set, so the button is deselected and the style becomes
        // 0x00.
        boolean toggle = (style & 0x04) > 0;
        v.setSelected(!toggle);
        if (toggle) {
            style = style & (~0x04);
        } else {
            style = style | 0x04;
        }
        activity.currentCell.setTextStyle(style);
    }
}
