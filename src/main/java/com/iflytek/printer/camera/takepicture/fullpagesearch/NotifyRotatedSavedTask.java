/*
 * Runs on the presenter's handler after ProcessRotatedTask and passes the saved path to the view's
 * openPrintPreview, only while a view is attached.
 */
package com.iflytek.printer.camera.takepicture.fullpagesearch;

class NotifyRotatedSavedTask implements Runnable {
    final String savedPath;
    final ProcessRotatedTask parent;

    NotifyRotatedSavedTask(ProcessRotatedTask parent, String savedPath) {
        this.parent = parent;
        this.savedPath = savedPath;
    }

    @Override
    public void run() {
        if (parent.presenter.isViewAttached()) {
            parent.presenter.view.openPrintPreview(savedPath);
        }

    }
}
