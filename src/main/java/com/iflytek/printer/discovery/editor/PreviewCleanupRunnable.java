/*
 * Posted by CreativePaperPreviewRunnable once preview preparation ends: it calls onEditResume on
 * the activity and then cancels the loading dialog.
 */
package com.iflytek.printer.discovery.editor;

class PreviewCleanupRunnable implements Runnable {

    final CreativePaperPreviewRunnable parent;

    PreviewCleanupRunnable(CreativePaperPreviewRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.onEditResume();
        parent.loadingDialog.cancel();
    }
}
