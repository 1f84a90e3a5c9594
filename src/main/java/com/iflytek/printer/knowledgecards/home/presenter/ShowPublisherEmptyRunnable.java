/*
 * Posted by loadUnits when phase or book is null. It shows an empty message pair if a view is
 * still attached.
 */
package com.iflytek.printer.knowledgecards.home.presenter;

class ShowPublisherEmptyRunnable implements Runnable {
    final KnowledgeHomePresenter presenter;

    ShowPublisherEmptyRunnable(KnowledgeHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.showMessagePair("", "");
        }
    }
}
