/*
 * Shows a loading message if the view is attached. It checks nothing else and changes no presenter
 * state.
 */
package com.iflytek.printer.printsomething.presenter;

class LoadingNotifier implements Runnable {

    private final PrintPreviewPresenter presenter;

    LoadingNotifier(PrintPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.showMessage("加载中");
        }
    }
}
