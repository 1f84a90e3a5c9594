/*
 * On the UI thread, shows the modify-failed message to an attached view when saving the grade and
 * phase codes fails.
 */
package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.R;

class ModifyPasswordFailRunnable implements Runnable {

    final ModifyPasswordCallback callback;

    ModifyPasswordFailRunnable(ModifyPasswordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.presenter.isViewAttached()) {
            callback.presenter.view.showCode(R.string.modify_fail);
        }
    }
}
