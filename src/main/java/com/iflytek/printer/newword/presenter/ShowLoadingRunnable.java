/*
 * Posted when the list cannot load for lack of network, it tells the list view to show its error
 * page.
 */
package com.iflytek.printer.newword.presenter;

class ShowLoadingRunnable implements Runnable {
    final WordListPresenter presenter;

    ShowLoadingRunnable(WordListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        this.presenter.view.showErrorPage();
    }
}
