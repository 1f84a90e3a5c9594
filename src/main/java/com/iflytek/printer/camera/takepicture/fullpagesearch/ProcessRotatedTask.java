/*
 * Background job behind saveRotatedImage: runs the bitmap through ImageProcessor.process, writes
 * the result to the shared stroke temp file, and posts the path to NotifyRotatedSavedTask, which
 * opens the print preview.
 */
package com.iflytek.printer.camera.takepicture.fullpagesearch;

import android.graphics.Bitmap;

import com.iflytek.printer.printsomething.image.ImageProcessor;

class ProcessRotatedTask implements Runnable {
    final Bitmap bitmap;
    final FullPageSearchPresenter presenter;

    ProcessRotatedTask(FullPageSearchPresenter presenter, Bitmap bitmap) {
        this.presenter = presenter;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        Bitmap bit = ImageProcessor.process(bitmap);
        String path = presenter.writeTempBitmap(bit);
        presenter.handler.post(new NotifyRotatedSavedTask(this, path));
    }
}
