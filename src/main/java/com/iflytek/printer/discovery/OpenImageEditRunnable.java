/*
 * Runs on the UI thread after AddTextDownloadTask. With no image path it shows the
 * download-incomplete toast; otherwise it opens CommonImageEditActivity on the prepared local
 * file.
 */
package com.iflytek.printer.discovery;

import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;
import com.iflytek.printer.discovery.editor.view.CommonImageEditActivity;

class OpenImageEditRunnable implements Runnable {
    final AddTextDownloadTask task;

    OpenImageEditRunnable(AddTextDownloadTask task){
        this.task = task;
    }

    @Override
    public void run() {
        if(task.listener.activity.localImagePath == null || task.listener.activity.localImagePath.length() == 0) {
            ToastUtil2.show(task.listener.activity, R.string.print_imge_download_uncomplete_tip, false);
            return;
        }

        CommonImageEditActivity.start(task.listener.activity, task.listener.activity.localImagePath);
    }
}
