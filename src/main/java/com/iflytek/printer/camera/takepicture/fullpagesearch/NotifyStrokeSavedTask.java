/*
 * Runs on the presenter's handler after ProcessStrokeTask and passes the saved path to the view's
 * openSearchQuestion, only while a view is attached.
 */
package com.iflytek.printer.camera.takepicture.fullpagesearch;

class NotifyStrokeSavedTask implements Runnable {
    final String savedPath;
    final ProcessStrokeTask parent;

    NotifyStrokeSavedTask(ProcessStrokeTask parent, String savedPath) {
        this.parent = parent;
        this.savedPath = savedPath;
    }

    @Override
    public void run() {
        if (parent.presenter.isViewAttached()) {
            parent.presenter.view.openSearchQuestion(savedPath);
        }

    }
}
