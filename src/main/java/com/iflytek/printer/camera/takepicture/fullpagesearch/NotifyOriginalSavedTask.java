/*
 * Runs on the presenter's handler after SaveOriginalTask and passes the saved path to the view's
 * openCorrect, only while a view is attached.
 */
package com.iflytek.printer.camera.takepicture.fullpagesearch;

class NotifyOriginalSavedTask implements Runnable {
    final String savedPath;
    final SaveOriginalTask parent;

    NotifyOriginalSavedTask(SaveOriginalTask parent, String savedPath) {
        this.parent = parent;
        this.savedPath = savedPath;
    }

    @Override
    public void run() {
        if (parent.presenter.isViewAttached()) {
            parent.presenter.view.openCorrect(savedPath);
        }

    }
}
