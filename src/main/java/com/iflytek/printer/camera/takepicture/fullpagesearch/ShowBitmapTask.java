/*
 * Runs on the handler after a load and hands currentBitmap to the view, passing true only when the
 * shown type is "shown_type_full_page".
 */
package com.iflytek.printer.camera.takepicture.fullpagesearch;

import android.text.TextUtils;

class ShowBitmapTask implements Runnable {
    final LoadBitmapTask task;

    ShowBitmapTask(LoadBitmapTask task) {
        this.task = task;
    }

    public void run() {
        if (TextUtils.equals(task.shownType, "shown_type_full_page")) {
            task.presenter.view.showBitmap(task.presenter.currentBitmap, true);
        } else {
            task.presenter.view.showBitmap(task.presenter.currentBitmap, false);
        }

    }
}
