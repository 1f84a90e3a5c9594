/*
 * Scrolls the editor to the bottom, but only when the content layout is taller than the stored
 * contentHeight. Shorter content stays where it is.
 */
package com.iflytek.printer.discovery.editor.view;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {
    final CommonImageEditActivity activity;

    ScrollToBottomRunnable(CommonImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.contentLayout.getHeight() > activity.contentHeight) {
            activity.editScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
}
