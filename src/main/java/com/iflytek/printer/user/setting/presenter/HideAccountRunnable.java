package com.iflytek.printer.user.setting.presenter;

import com.iflytek.printer.user.setting.view.SettingView;

class HideAccountRunnable implements Runnable {

    final AccountPresenterImpl presenter;


    HideAccountRunnable(AccountPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Skips the update when the view was detached before this posted task runs.
        boolean attached = presenter.isViewAttached();
        if (attached) {
            ((SettingView) presenter.view).hideAccountSection();
        }
    }
}
