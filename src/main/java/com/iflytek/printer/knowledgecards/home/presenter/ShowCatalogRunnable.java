/*
 * Posted after the catalog is merged into the subject. If a view is attached, it passes the whole
 * SubjectHolder model to the view's showData.
 */
package com.iflytek.printer.knowledgecards.home.presenter;

class ShowCatalogRunnable implements Runnable {
    final KnowledgeHomePresenter presenter;

    ShowCatalogRunnable(KnowledgeHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.showData(presenter.model);
        }
    }
}
