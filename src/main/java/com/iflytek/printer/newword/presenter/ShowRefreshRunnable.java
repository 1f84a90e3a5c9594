/*
 * Posted at the start of a list load, it passes the view's setLoading the same refresh flag that
 * the load callback later receives.
 */
package com.iflytek.printer.newword.presenter;

class ShowRefreshRunnable implements Runnable {
    final WordListPresenter presenter;
    final boolean refresh;

    ShowRefreshRunnable(WordListPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        this.presenter.view.setLoading(this.refresh);

    }
}
