/*
 * Queued runnable that reveals the account section and enables logout if a view is still attached.
 */
package com.iflytek.printer.user.setting.presenter;

class ShowAccountRunnable implements Runnable {

    final AccountPresenterImpl presenter;


    ShowAccountRunnable(AccountPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Guards against a view that detached after posting.
        boolean attached = presenter.isViewAttached();
        if (attached) {
            presenter.view.showAccountSection();
        }
    }
}
