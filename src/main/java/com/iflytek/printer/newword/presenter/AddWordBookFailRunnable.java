/*
 * Runs on the presenter's handler after a failed add and hides the loading indicator, but only
 * while a view is still attached.
 */
package com.iflytek.printer.newword.presenter;

class AddWordBookFailRunnable implements Runnable {
    final AddWordBookCallback callback;

    AddWordBookFailRunnable(AddWordBookCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.presenter.isViewAttached()) {
            this.callback.presenter.view.hideLoading();
        }
    }
}
