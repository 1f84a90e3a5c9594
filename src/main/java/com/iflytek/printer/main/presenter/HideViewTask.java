/*
 * Opens the login screen through the presenter's view; checkLoginState posts it when no user is
 * logged in.
 */
package com.iflytek.printer.main.presenter;

class HideViewTask implements Runnable {
    final MainPresenterImpl presenter;

    HideViewTask(MainPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.showLogin();
    }
}
