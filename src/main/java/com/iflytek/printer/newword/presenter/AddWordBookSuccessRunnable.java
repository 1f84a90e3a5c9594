/*
 * Runs after a successful add and, with a view attached, hides loading, shows the added state and
 * shows the success message.
 */
package com.iflytek.printer.newword.presenter;

import com.iflytek.printer.R;

class AddWordBookSuccessRunnable implements Runnable {
    final AddWordBookCallback callback;

    AddWordBookSuccessRunnable(AddWordBookCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Skips every view call if the view detached during the delay.
        if (this.callback.presenter.isViewAttached()) {
            this.callback.presenter.view.hideLoading();

            this.callback.presenter.view.showAdded();

            this.callback.presenter.view.showCode(R.string.add_new_word_Book_success);
        }
    }
}
