/*
 * Runs on the presenter's handler and passes loaded data to the view's showData, skipped when the
 * view has detached.
 */
package com.iflytek.printer.discovery.editor.presenter;

import java.util.List;

class ShowListRunnable implements Runnable {
    final DataCallback outer;
    final List list;

    ShowListRunnable(DataCallback callback, List list) {
        outer = callback;
        this.list = list;
    }

    @Override
    public void run() {
        if (outer.presenter.isViewAttached()) {
            outer.presenter.view.showData(list);
        }
    }
}
