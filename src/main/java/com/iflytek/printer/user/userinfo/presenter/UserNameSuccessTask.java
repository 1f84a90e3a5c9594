package com.iflytek.printer.user.userinfo.presenter;

class UserNameSuccessTask implements Runnable {
    final UserNameCallback callback;

    UserNameSuccessTask(UserNameCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Guarded because it runs after a network round trip, when the view may be gone.
        if (callback.presenter.isViewAttached()) {
            callback.presenter.view.refreshPrivacy();
        }
    }
}
