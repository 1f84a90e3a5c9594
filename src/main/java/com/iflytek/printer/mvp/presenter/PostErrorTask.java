/*
 * Main-thread task that shows an error message on the presenter's view, or does nothing if the
 * view was detached before it ran.
 */
package com.iflytek.printer.mvp.presenter;

class PostErrorTask implements Runnable {

    final BasePresenter presenter;
    final String message;

    PostErrorTask(BasePresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.showError(message);
        }
    }
}
