/*
 * Click listener that hides the soft keyboard for the sticky-note input view and does nothing
 * else.
 */
package com.iflytek.printer.discovery.editor;

import android.view.View;

class StickyNoteDoneClickListener implements View.OnClickListener {

    final StickyNoteEditActivity activity;

    StickyNoteDoneClickListener(StickyNoteEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard(activity.inputView);
    }
}
