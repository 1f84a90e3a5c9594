/*
 * Renders the capture view into a white bitmap of the given size, writes it as tmp.png in the
 * app-private creativePaper directory, and opens the print preview on that file. The item source
 * passed to the preview is chosen from the material's item type. The normal path and both caught
 * write failures end by posting a PreviewCleanupRunnable on the print button. That runnable reads
 * this object's activity and loadingDialog fields, so the dialog must be the one shown for this
 * preview.
 */
package com.iflytek.printer.discovery.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;

import com.iflytek.printer.commonui.LoadingDialog;
import com.iflytek.printer.printsomething.view.PreviewDrawType;
import com.iflytek.printer.printsomething.view.PrintPreviewActivity;
import com.iflytek.printer.printsomething.view.item.SaveImageItem;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class CreativePaperPreviewRunnable implements Runnable {

    final BaseEditActivity activity;
    final int width;
    final int height;
    /**
     * Dialog shown while the preview is prepared; the posted cleanup cancels it, not this
     * runnable.
     */
    final LoadingDialog loadingDialog;

    CreativePaperPreviewRunnable(BaseEditActivity activity, int width, int height, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void run() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#FFFFFF"));
        Canvas cv = new Canvas(bitmap);
        // The view is laid out at the exact target size before drawing, so it draws at the same
        // size as the bitmap.
        activity.captureView.layout(0, 0, width, height);
        activity.captureView.draw(cv);
        //位图绘制完成，保存为文件后打开打印预览
        if (bitmap != null) {
            File cacheDir = activity.getDir("creativePaper", 0);
            try {
                try {
                    // Every run writes to the same file name, so each preview replaces the
                    // previous image.
                    File path = new File(cacheDir, "tmp.png");
                    FileOutputStream fis = new FileOutputStream(path);
                    BufferedOutputStream bis = new BufferedOutputStream(fis);
                    try {
                        // The quality value 100 has no effect for PNG, which is lossless.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bis);
                        bis.flush();
                    } finally {
                        bis.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // On a write failure the cleanup is posted before returning, so
                    // onEditResume and the dialog cancel still run.
                    activity.printButton.post(new PreviewCleanupRunnable(this));
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    activity.printButton.post(new PreviewCleanupRunnable(this));
                    return;
                }
            } finally {
            }

            SaveImageItem printItem = new SaveImageItem(cacheDir.getPath(), "tmp.png");
            Bundle bundles = new Bundle();
            bundles.putInt("printType", 1);
            // Item types 1 to 4 map to sources 17 to 20. For example, type 3 gives 19, and any
            // other type keeps the default 14.
            int itemSource = 14;
            if (activity.materialInfo.getItemType() == 1) {
                itemSource = 17;
            } else if (activity.materialInfo.getItemType() == 2) {
                itemSource = 18;
            } else if (activity.materialInfo.getItemType() == 3) {
                itemSource = 19;
            } else if (activity.materialInfo.getItemType() == 4) {
                itemSource = 20;
            }
            bundles.putInt("source", itemSource);
            // The preview gets the full file path, which matches the directory and name the
            // SaveImageItem was built from.
            PrintPreviewActivity.launch(activity, PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_IMAGE, cacheDir.getPath() + "/tmp.png", bundles, printItem);
        }

        activity.printButton.post(new PreviewCleanupRunnable(this));
    }

}
