/*
 * Main-thread task that passes a status code to the presenter's view, skipping it when no view is
 * attached at run time.
 */
package com.iflytek.printer.mvp.presenter;

class PostCodeTask implements Runnable {

    final BasePresenter presenter;
    final int code;

    PostCodeTask(BasePresenter presenter, int code) {
        this.presenter = presenter;
        this.code = code;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.showCode(code);
        }
    }
}
