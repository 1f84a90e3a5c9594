package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.R;
import com.iflytek.printer.user.login.view.SetUserGradeView;

class GradeSaveFailRunnable implements Runnable {

    final GradeSaveCallback callback;

    GradeSaveFailRunnable(GradeSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The failure message is dropped if the view detached before the handler ran.
        if (callback.modifyCallback.presenter.isViewAttached()) {
            ((SetUserGradeView) callback.modifyCallback.presenter.view).showCode(R.string.modify_fail);
        }
    }
}
