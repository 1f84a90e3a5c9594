/*
 * Queued runnable that collapses the account section if the presenter still has a view when it
 * runs.
 */
package com.iflytek.printer.user.setting.presenter;

class HideAccountRunnable implements Runnable {

    final AccountPresenterImpl presenter;


    HideAccountRunnable(AccountPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // The view may have detached between posting and running.
        boolean attached = presenter.isViewAttached();
        if (attached) {
            presenter.view.hideAccountSection();
        }
    }
}
