/*
 * Posted after a load finishes; starts the model search only when the load's shown type is
 * "shown_type_full_page", and otherwise does nothing.
 */
package com.iflytek.printer.camera.takepicture.fullpagesearch;

import android.text.TextUtils;

class SearchFullPageTask implements Runnable {
    final LoadBitmapTask task;

    SearchFullPageTask(LoadBitmapTask task) {
        this.task = task;
    }

    public void run() {
        if (TextUtils.equals(task.shownType, "shown_type_full_page")) {
            task.presenter.searchFullPage();
        }
    }
}
