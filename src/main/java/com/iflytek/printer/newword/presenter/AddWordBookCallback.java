/*
 * Receives the outcome of an add-to-word-book request and, after a 200 ms delay on the presenter's
 * handler, updates the view through a success or failure runnable.
 */
package com.iflytek.printer.newword.presenter;

import com.iflytek.printer.R;
import com.iflytek.printer.callback.Callback;

class AddWordBookCallback implements Callback {
    final WordDetailPresenter presenter;

    AddWordBookCallback(WordDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object data) {
        /**
         * 标记词条为已加入
         */
        this.presenter.wordDetail.setWordBookAddStatus(true);

        // The added flag on the held detail is already set here, and only the view update waits
        // 200 ms.
        this.presenter.handler.postDelayed(new AddWordBookSuccessRunnable(AddWordBookCallback.this), 200);
    }

    @Override
    public void onError(String errorCode, String error) {
        // The failure string goes to postCode at once, ahead of the delayed dismissal of the
        // loading indicator.
        this.presenter.postCode(R.string.add_new_word_Book_fail);

        this.presenter.handler.postDelayed(new AddWordBookFailRunnable(AddWordBookCallback.this), 200);
    }
}
