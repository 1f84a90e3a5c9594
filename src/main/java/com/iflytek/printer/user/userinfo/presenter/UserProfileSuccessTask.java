package com.iflytek.printer.user.userinfo.presenter;

class UserProfileSuccessTask implements Runnable {
    final UserProfileCallback callback;

    UserProfileSuccessTask(UserProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The view refreshes the nickname itself. This is skipped once the view has detached.
        if (callback.presenter.isViewAttached()) {
            callback.presenter.view.refreshNickname();
        }
    }
}
