/*
 * Receives the outcome of a remove-from-word-book request and, after a 200 ms delay on the
 * presenter's handler, updates the view through a success or failure runnable.
 */
package com.iflytek.printer.newword.presenter;

import com.iflytek.printer.R;
import com.iflytek.printer.callback.Callback;

class DeleteWordBookCallback implements Callback {
    final WordDetailPresenter presenter;

    DeleteWordBookCallback(WordDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object data) {
        /**
         * 标记词条为未加入
         */
        this.presenter.wordDetail.setWordBookAddStatus(false);

        // The not-added flag on the held detail is already set here, and only the view update
        // waits 200 ms.
        this.presenter.handler.postDelayed(new DeleteWordBookSuccessRunnable(DeleteWordBookCallback.this), 200);
    }

    @Override
    public void onError(String errorCode, String error) {
        // The failure string goes to postCode at once, ahead of the delayed dismissal of the
        // loading indicator.
        this.presenter.postCode(R.string.delete_word_fail);

        this.presenter.handler.postDelayed(new DeleteWordBookFailRunnable(DeleteWordBookCallback.this), 200);
    }
}
