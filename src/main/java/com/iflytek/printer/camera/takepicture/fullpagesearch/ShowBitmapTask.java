package com.iflytek.printer.camera.takepicture.fullpagesearch;

import android.text.TextUtils;

import com.iflytek.printer.camera.takepicture.view.FullPageOcrView;

class ShowBitmapTask implements Runnable {
    final LoadBitmapTask task;

    ShowBitmapTask(LoadBitmapTask task) {
        this.task = task;
    }

    public void run() {
        // Only "shown_type_full_page" passes true to showBitmap; any other or null type passes
        // false.
        if (TextUtils.equals(task.shownType, "shown_type_full_page")) {
            ((FullPageOcrView) task.presenter.view).showBitmap(task.presenter.currentBitmap, true);
        } else {
            ((FullPageOcrView) task.presenter.view).showBitmap(task.presenter.currentBitmap, false);
        }

    }
}
