package com.iflytek.printer.user.userinfo.presenter;

class UserHeadPicSuccessTask implements Runnable {
    final UserHeadPicCallback callback;

    UserHeadPicSuccessTask(UserHeadPicCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The view refreshes the head picture itself. This is skipped once the view has detached.
        if (callback.presenter.isViewAttached()) {
            callback.presenter.view.refreshHeadPic();
        }
    }
}
