/*
 * On the UI thread, sends an attached view to the main screen once the grade is saved and the
 * login state refreshed.
 */
package com.iflytek.printer.user.login.presenter;

class GradeSaveSuccessRunnable implements Runnable {

    final GradeSaveCallback callback;

    GradeSaveSuccessRunnable(GradeSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.modifyCallback.presenter.isViewAttached()) {
            callback.modifyCallback.presenter.view.goToMain();
        }
    }
}
