/*
 * Runs on the UI thread after PrintDownloadTask. With no image path it shows the
 * download-incomplete toast. Otherwise it opens PrintPreviewActivity in image draw mode on the
 * local file.
 */
package com.iflytek.printer.discovery;

import android.os.Bundle;

import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;
import com.iflytek.printer.printsomething.view.PreviewDrawType;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;

class PrintPreviewRunnable implements Runnable {
    final PrintDownloadTask task;
    PrintPreviewRunnable(PrintDownloadTask task){
        this.task = task;
    }

    @Override
    public void run() {
        if(task.listener.activity.localImagePath == null || task.listener.activity.localImagePath.length() == 0) {
            ToastUtil2.show(task.listener.activity, R.string.print_imge_download_uncomplete_tip, false);
            return;
        }

        // The printType and source values travel in this extras bundle to
        // PrintPreviewActivity.launch unchanged.
        Bundle mBundle = new Bundle();
        mBundle.putInt("printType", 1);
        mBundle.putInt("source", 16);
        PrintPreviewActivity.launch(task.listener.activity, PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_IMAGE,
                task.listener.activity.localImagePath, mBundle, null);
    }
}
