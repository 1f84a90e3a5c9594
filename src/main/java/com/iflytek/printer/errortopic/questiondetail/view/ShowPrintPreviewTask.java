/*
 * The main-thread step after the image download. A null path means the download failed, so a toast
 * is shown. Otherwise the file opens in the print preview screen as an image.
 */
package com.iflytek.printer.errortopic.questiondetail.view;

import android.os.Bundle;

import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;
import com.iflytek.printer.printsomething.view.PreviewDrawType;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;

class ShowPrintPreviewTask implements Runnable {

    final DownloadImageTask task;
    final String imagePath;

    ShowPrintPreviewTask(DownloadImageTask task, String imagePath) {
        this.task = task;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        if (imagePath == null) {
           ToastUtil2.showToast(task.activity,R.string.print_imge_download_uncomplete_tip,false);
        } else {
            Bundle flags = new Bundle();
            // These two flag values and the trailing null are handed straight to
            // PrintPreviewActivity.launch.
            flags.putInt("printType", 0);
            flags.putInt("source", 5);
            PrintPreviewActivity.launch(task.activity, PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_IMAGE, imagePath, flags, null);
        }
    }

}
