/*
 * On a pool thread, this fetches the material image into the activity's localImagePath, shrinking
 * it if needed. It then posts OpenImageEditRunnable to the UI thread through the add-text button
 * and logs event FT12004.
 */
package com.iflytek.printer.discovery;

import com.iflytek.printer.log.EventLogger;

class AddTextDownloadTask implements Runnable {
    final AddTextClickListener listener;

    AddTextDownloadTask(AddTextClickListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.localImagePath = listener.activity.getScaledImagePath(listener.activity.imageUrl);
        listener.activity.addTextButton.post(new OpenImageEditRunnable(this));
        // Logged right after posting, whether or not a usable path was obtained.
        EventLogger.logEvent("FT12004",
                new String[][]{
                        {"d_version", listener.activity.materialVersion},
                        {"d_category", listener.activity.category},
                        {"d_index", listener.activity.index}
                });
    }
}
