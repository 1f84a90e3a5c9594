package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.user.login.view.SetUserGradeView;

class GradeSaveSuccessRunnable implements Runnable {

    final GradeSaveCallback callback;

    GradeSaveSuccessRunnable(GradeSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Navigation happens only while the view is attached. The set_grade flag is already
        // stored.
        if (callback.modifyCallback.presenter.isViewAttached()) {
            ((SetUserGradeView) callback.modifyCallback.presenter.view).goToMain();
        }
    }
}
