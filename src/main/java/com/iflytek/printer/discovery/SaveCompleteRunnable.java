/*
 * Runs on the UI thread after SaveToGalleryRunnable. It shows the download-complete toast when
 * localImagePath holds a path, and the download-incomplete toast otherwise.
 */
package com.iflytek.printer.discovery;

import com.iflytek.common.util.toast.ToastUtil2;
import com.iflytek.printer.R;

class SaveCompleteRunnable implements Runnable {
    final SaveToGalleryRunnable task;
    SaveCompleteRunnable(SaveToGalleryRunnable task){
        this.task = task;
    }

    @Override
    public void run() {
        if(task.clickListener.activity.localImagePath == null || task.clickListener.activity.localImagePath.length() == 0) {
            ToastUtil2.show(task.clickListener.activity, R.string.print_imge_download_uncomplete_tip, false);
            return;
        }

        ToastUtil2.show(task.clickListener.activity, R.string.discovery_image_detail_download_complete, false);
    }
}
