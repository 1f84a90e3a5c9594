package com.iflytek.printer.main.presenter;

import com.iflytek.printer.main.view.MainView;

/**
 * Opens the login screen, on the presenter's handler.
 */
class HideViewTask implements Runnable {
    final MainPresenterImpl presenter;

    HideViewTask(MainPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ((MainView) presenter.view).showLogin();
    }
}
