/*
 * Posted when the image load fails: it shows the activity's error view and hides the loading view.
 */
package com.iflytek.printer.discovery.editor;

import android.view.View;

class ImageLoadSuccessRunnable implements Runnable {

    final ImageLoadListener parent;

    ImageLoadSuccessRunnable(ImageLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.errorView.setVisibility(View.VISIBLE);
        parent.activity.loadingView.setVisibility(View.GONE);
    }
}
