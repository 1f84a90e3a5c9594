/*
 * Puts the current cell in Move and shows the text editing area. It selects the text tab instead
 * of the keyboard, then posts ScrollToCellRunnable.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.View;

import com.iflytek.printer.R;

class ShowTextEditRunnable implements Runnable {
    final DelayedMenuClickListener host;

    ShowTextEditRunnable(DelayedMenuClickListener editActivityHolder) {
        this.host = editActivityHolder;
    }

    public void run() {
        host.activity.currentCell.setStatue(EditCellState.EditCellState_Move);
        host.activity.textControl.findViewById(R.id.text_edit_area).setVisibility(View.VISIBLE);
        host.activity.textControl.findViewById(R.id.text_edit_control).setSelected(true);
        host.activity.textControl.findViewById(R.id.keyboard).setSelected(false);
        // Posting delays the scroll check until the views just made visible have had a chance to
        // lay out.
        host.activity.editScrollView.post(new ScrollToCellRunnable(this));
    }
}
