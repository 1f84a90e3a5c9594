/*
 * Main-thread task that passes a message to the view's showMessage, dropping it when no view is
 * attached at run time.
 */
package com.iflytek.printer.mvp.presenter;

class PostInfoTask implements Runnable {

    final BasePresenter presenter;
    final String message;

    PostInfoTask(BasePresenter presenter, String message) {
        this.presenter = presenter;
        this.message = message;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.showMessage(message);
        }
    }
}
