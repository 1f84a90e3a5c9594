/*
 * Runs on the presenter's handler after a failed removal and hides the loading indicator only
 * while a view is still attached.
 */
package com.iflytek.printer.newword.presenter;

class DeleteWordBookFailRunnable implements Runnable {
    final DeleteWordBookCallback callback;

    DeleteWordBookFailRunnable(DeleteWordBookCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.presenter.isViewAttached()) {
            this.callback.presenter.view.hideLoading();
        }
    }
}
