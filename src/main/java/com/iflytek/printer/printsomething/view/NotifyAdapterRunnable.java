/*
 * Packages a full refresh of the activity's previewAdapter as a Runnable, so the refresh can be
 * posted rather than called inline.
 */
package com.iflytek.printer.printsomething.view;

class NotifyAdapterRunnable implements Runnable {
    final PrintPreviewActivity activity;

    NotifyAdapterRunnable(PrintPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.previewAdapter.notifyDataSetChanged();
    }
}
