/*
 * Runs on the presenter's handler, re-checks the token, captures the current view and hands the
 * bitmap to captureHandler for comparison.
 */
package com.iflytek.printer.printsomething.presenter;

import android.graphics.Bitmap;
import com.iflytek.common.util.log.LogUtils;

class CaptureRunnable implements Runnable {

    final CaptureTimerTask task;

    CaptureRunnable(CaptureTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.captureToken != task.presenter.captureCounter) {
            return;
        }
        LogUtils.d("PrintPreviewPresenter", "reCapture mCaptureCount=" + task.presenter.captureIndex);
        int[] pageIndex = new int[1];
        // captureCurrent fills pageIndex[0] with the full height of the captured view.
        Bitmap bitmap = task.presenter.viewCapture.captureCurrent(pageIndex);
        // pageIndex is a one-element array, so captureCurrent can return a second value alongside
        // the bitmap and the comparison stage can read it.
        task.presenter.captureHandler.post(new CaptureCompareRunnable(this, bitmap, pageIndex));
    }
}
