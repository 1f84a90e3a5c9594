package com.iflytek.printer.user.userinfo.presenter;

class UserPhoneSuccessTask implements Runnable {
    final UserPhoneCallback callback;

    UserPhoneSuccessTask(UserPhoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only the grade view is refreshed. Skipped if the view detached first.
        if (callback.presenter.isViewAttached()) {
            callback.presenter.view.refreshGrade();
        }
    }
}
