/*
 * Queued runnable that sends the attached view to the login screen after logout.
 */
package com.iflytek.printer.user.setting.presenter;

class NavigateToLoginRunnable implements Runnable {

    final AccountPresenterImpl presenter;


    NavigateToLoginRunnable(AccountPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Skips the call when the view was detached before the handler ran this.
        boolean attached = presenter.isViewAttached();
        if (attached) {
            presenter.view.navigateToLogin();
        }
    }
}
