/*
 * Posted when the unit list request fails. It shows an empty message pair, but only if a view is
 * attached.
 */
package com.iflytek.printer.knowledgecards.home.presenter;

class ShowChapterEmptyRunnable implements Runnable {
    final KnowledgeHomePresenter presenter;

    ShowChapterEmptyRunnable(KnowledgeHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.showMessagePair("", "");
        }
    }
}
