package com.iflytek.printer.user.userinfo.presenter;

class UserNicknameSuccessTask implements Runnable {
    final UserNicknameCallback callback;

    UserNicknameSuccessTask(UserNicknameCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only the nickname view is refreshed. Skipped if the view detached first.
        if (callback.presenter.isViewAttached()) {
            callback.presenter.view.refreshNickname();
        }
    }
}
