/*
 * Posted after a head picture change fails. If the view is still attached, it shows the
 * modify-fail string code.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.R;

class UserHeadPicFailTask implements Runnable {
    final UserHeadPicCallback callback;

    UserHeadPicFailTask(UserHeadPicCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.presenter.isViewAttached()) {
            callback.presenter.view.showCode(R.string.modify_fail);
        }
    }
}
