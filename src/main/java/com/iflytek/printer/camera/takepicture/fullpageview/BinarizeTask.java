/*
 * Runnable passed to ThreadPools.execute2. It binarizes the bitmap, inverts the result and stores
 * it as the scan view's sourceBitmap. A null result reports onFailed; otherwise onBinarized is
 * reported and the scan animation is posted to the view's main-looper handler.
 */
package com.iflytek.printer.camera.takepicture.fullpageview;

import android.graphics.Bitmap;

import com.iflytek.printer.printsomething.model.BitmapBinarizer;

class BinarizeTask implements Runnable {
    final BinaryzationScanView view;
    final Bitmap bitmap;
    final ScanCallback callback;

    BinarizeTask(BinaryzationScanView view, Bitmap bitmap, ScanCallback callback) {
        this.view = view;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap binaryzationBitmap = BitmapBinarizer.binarize(bitmap);
        view.sourceBitmap = BitmapBinarizer.invert(binaryzationBitmap);
        if (view.sourceBitmap == null) {
            callback.onFailed();
            return;
        }
        callback.onBinarized();
        view.startScan();
    }
}
