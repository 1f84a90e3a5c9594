/*
 * Second half of the image preview, run through the presenter's handler: it shows a tip when the
 * download failed, or opens the print preview drawing the downloaded image file.
 */
package com.iflytek.printer.errortopic.questiondetail.presenter;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.printer.R;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;
import com.iflytek.printer.printsomething.view.PreviewDrawType;

class PreviewTask implements Runnable {
  final ImageDownloadTask task;
  final String imagePath;

  PreviewTask(ImageDownloadTask task, String imagePath) {
    this.task = task;
    this.imagePath = imagePath;
  }

  @Override
  public void run() {
    // The view can detach while the download runs; the result is then dropped.
    if (task.presenter.isViewAttached()) {
      // downloadImage returns null when Glide's future fails or is interrupted.
      if (imagePath == null) {
        task.presenter.view.showCode(R.string.print_imge_download_uncomplete_tip);
      } else {
        Bundle opts = new Bundle();
        opts.putInt("printType", 0);
        opts.putInt("source", 5);
        PrintPreviewActivity.launch((Context) task.presenter.view,
            PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_IMAGE,
            imagePath,
            opts,
            null);
      }
    }
  }
}
