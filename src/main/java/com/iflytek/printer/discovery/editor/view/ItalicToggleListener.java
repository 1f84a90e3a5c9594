/*
 * Toggles bit 0x02 in the current cell's text style and mirrors the new state in the button's
 * selected flag; a cell must be current.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.View;

class ItalicToggleListener implements View.OnClickListener {
    final CommonImageEditActivity activity;

    ItalicToggleListener(CommonImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int style = activity.currentCell.getTextStyle();
        // Example: style 0x01 has the bit clear, so the button becomes selected and the style
        // becomes 0x03.
        boolean toggle = (style & 0x02) > 0;
        v.setSelected(!toggle);
        if (toggle) {
            style = style & (~0x02);
        } else {
            style = style | 0x02;
        }
        activity.currentCell.setTextStyle(style);
    }
}
