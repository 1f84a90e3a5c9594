/*
 * Resolves the picked image Uri to a path through the activity and adds it as a new cell, passing
 * 2 as addCell's second argument.
 */
package com.iflytek.printer.discovery.editor.view;

import android.net.Uri;

class ImageUriLoadRunnable implements Runnable {
    final CommonImageEditActivity activity;
    final Uri uri;

    ImageUriLoadRunnable(CommonImageEditActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        activity.addCell(activity.getImagePath(uri), 2);
    }
}
