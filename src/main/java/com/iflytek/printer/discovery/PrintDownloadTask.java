/*
 * On a pool thread, this fetches the material image into the activity's localImagePath, shrinking
 * it if needed. It then posts PrintPreviewRunnable to the UI thread through the print button and
 * logs event FT12005.
 */
package com.iflytek.printer.discovery;

import com.iflytek.printer.log.EventLogger;

class PrintDownloadTask implements Runnable {
    final PrintButtonClickListener listener;

    PrintDownloadTask(PrintButtonClickListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.localImagePath = listener.activity.getScaledImagePath(listener.activity.imageUrl);
        listener.activity.printButton.post(new PrintPreviewRunnable(this));
        EventLogger.logEvent("FT12005",
                new String[][]{
                        {"d_version", listener.activity.materialVersion},
                        {"d_category", listener.activity.category},
                        {"d_index", listener.activity.index}
                });
    }
}
