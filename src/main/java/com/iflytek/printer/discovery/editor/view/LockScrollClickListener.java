/*
 * Flips the button's selected flag and passes the new value to the current cell's processImage, so
 * the button and the cell change together.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.View;

class LockScrollClickListener implements View.OnClickListener {
    final CommonImageEditActivity activity;

    LockScrollClickListener(CommonImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        activity.currentCell.processImage(v.isSelected());
    }
}
