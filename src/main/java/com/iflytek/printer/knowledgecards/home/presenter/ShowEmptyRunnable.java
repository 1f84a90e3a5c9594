/*
 * Posted when the unified catalog request fails. It shows an empty message pair if a view is
 * attached.
 */
package com.iflytek.printer.knowledgecards.home.presenter;

class ShowEmptyRunnable implements Runnable {
    final KnowledgeHomePresenter presenter;

    ShowEmptyRunnable(KnowledgeHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.showMessagePair("", "");
        }
    }
}
