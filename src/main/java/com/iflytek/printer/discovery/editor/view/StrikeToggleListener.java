/*
 * Toggles bit 0x08 in the current cell's text style and mirrors the new state in the button's
 * selected flag; a cell must be current.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.View;

class StrikeToggleListener implements View.OnClickListener {
    final CommonImageEditActivity activity;

    StrikeToggleListener(CommonImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int style = activity.currentCell.getTextStyle();
        // Example: style 0x09 has the bit set, so the button is deselected and the style becomes
        // 0x01.
        boolean toggle = (style & 0x08) != 0;
        v.setSelected(!toggle);
        if (toggle) {
            style = style & (~0x08);
        } else {
            style = style | 0x08;
        }
        activity.currentCell.setTextStyle(style);
    }
}
