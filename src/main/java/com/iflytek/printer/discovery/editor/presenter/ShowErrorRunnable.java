/*
 * Runs on the presenter's handler and shows an error title and message, skipped when the view has
 * detached in the meantime.
 */
package com.iflytek.printer.discovery.editor.presenter;

class ShowErrorRunnable implements Runnable {
    final DataCallback outer;
    final String title;
    final String message;

    ShowErrorRunnable(DataCallback outer, String title, String message) {
        this.outer = outer;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        if (outer.presenter.isViewAttached()) {
            outer.presenter.view.showMessagePair(title, message);
        }
    }
}
