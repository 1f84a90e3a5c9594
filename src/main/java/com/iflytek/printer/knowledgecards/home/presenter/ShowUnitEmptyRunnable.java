/*
 * Posted when the unit list is non-empty but no unit converted. It shows an empty message pair if
 * a view is attached.
 */
package com.iflytek.printer.knowledgecards.home.presenter;

class ShowUnitEmptyRunnable implements Runnable {
    final UnitListRunnable task;

    ShowUnitEmptyRunnable(UnitListRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.presenter.isViewAttached()) {
            task.presenter.view.showMessagePair("", "");
        }
    }
}
