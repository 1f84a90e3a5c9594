/*
 * Background job behind saveOriginalImage: writes the bitmap unprocessed to the shared stroke temp
 * file and posts the path to NotifyOriginalSavedTask, which opens correction.
 */
package com.iflytek.printer.camera.takepicture.fullpagesearch;

import android.graphics.Bitmap;

class SaveOriginalTask implements Runnable {
    final Bitmap bitmap;
    final FullPageSearchPresenter presenter;

    SaveOriginalTask(FullPageSearchPresenter presenter, Bitmap bitmap) {
        this.presenter = presenter;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        String path = presenter.writeTempBitmap(bitmap);
        presenter.handler.post(new NotifyOriginalSavedTask(this, path));
    }
}
