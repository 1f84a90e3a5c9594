/*
 * On a pool thread, this fetches the material image into the activity's localImagePath. If that
 * succeeds, it copies the file into the camera folder and asks the media scanner to index the
 * copy. Either way it then posts SaveCompleteRunnable through the tapped view.
 */
package com.iflytek.printer.discovery;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.iflytek.common.lib.net.download.util.FileUtils;

import java.io.File;

class SaveToGalleryRunnable implements Runnable {
    final DownloadClickListener clickListener;
    final View view;
    SaveToGalleryRunnable(DownloadClickListener clickListener, View v){
        this.clickListener = clickListener;
        this.view = v;
    }

    @Override
    public void run() {
        clickListener.activity.localImagePath = clickListener.activity.getScaledImagePath(clickListener.activity.imageUrl);
        if(clickListener.activity.localImagePath != null && clickListener.activity.localImagePath.length() > 0){
            //保存到图库
            StringBuilder builder = new StringBuilder();
            // The target is the external storage's DCIM/Camera folder with the current time in
            // milliseconds plus .jpg as the file name, so each save gets a new name.
            builder.append(Environment.getExternalStorageDirectory())
                    .append(File.separator)
                    .append(Environment.DIRECTORY_DCIM)
                    .append(File.separator)
                    .append("Camera")
                    .append(File.separator)
                    .append(System.currentTimeMillis())
                    .append(".jpg");

            String savePath = builder.toString();
            FileUtils.copyFile(clickListener.activity.localImagePath, savePath, true);
            // 最后通知图库更新
            Uri mediaScanIntentUri = Uri.fromFile(new File(builder.toString()));
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mediaScanIntentUri);
            clickListener.activity.sendBroadcast(mediaScanIntent);
        }

        // Posted whether or not the fetch succeeded; SaveCompleteRunnable picks its toast from
        // localImagePath.
        this.view.post(new SaveCompleteRunnable(this));
    }
}
