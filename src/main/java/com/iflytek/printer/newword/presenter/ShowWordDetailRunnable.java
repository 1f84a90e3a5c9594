/*
 * Posted by setWordDetail, it shows the presenter's wordDetail if a view is attached, reading the
 * field when it runs rather than when it was posted.
 */
package com.iflytek.printer.newword.presenter;

class ShowWordDetailRunnable implements Runnable {
    final WordDetailPresenter presenter;

    ShowWordDetailRunnable(WordDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (this.presenter.isViewAttached()) {
            this.presenter.view.showData(this.presenter.wordDetail);
        }
    }
}
