/*
 * Posted when the unit list response has no units. Instead of a message, it refreshes the view
 * with the presenter's model.
 */
package com.iflytek.printer.knowledgecards.home.presenter;

class ShowUnitListEmptyRunnable implements Runnable {
    final UnitListRunnable task;

    ShowUnitListEmptyRunnable(UnitListRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.presenter.isViewAttached()) {
            task.presenter.view.showData(task.presenter.model);
        }
    }
}
