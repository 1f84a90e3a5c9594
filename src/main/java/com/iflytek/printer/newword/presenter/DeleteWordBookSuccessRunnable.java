/*
 * Runs after a successful removal and, with a view attached, hides loading, shows the not-added
 * state and shows the success message.
 */
package com.iflytek.printer.newword.presenter;

import com.iflytek.printer.R;

class DeleteWordBookSuccessRunnable implements Runnable {
    final DeleteWordBookCallback callback;

    DeleteWordBookSuccessRunnable(DeleteWordBookCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Skips every view call if the view detached during the delay.
        if (this.callback.presenter.isViewAttached()) {

            this.callback.presenter.view.hideLoading();

            this.callback.presenter.view.showNotAdded();

            this.callback.presenter.view.showCode(R.string.delete_word_success);

        }
    }
}
