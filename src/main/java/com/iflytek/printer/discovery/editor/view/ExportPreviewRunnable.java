/*
 * Renders the editor's content layout into an ARGB_8888 bitmap of the given size and saves it as
 * tmp.png in the app-private creativePaper directory. It then opens the print preview on that
 * file. The loading dialog passed in is cancelled on every path, whether saving fails or the
 * preview launches, so the caller only shows it before this runs.
 */
package com.iflytek.printer.discovery.editor.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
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

class ExportPreviewRunnable implements Runnable {
    final CommonImageEditActivity activity;
    final int width;
    final int height;
    final LoadingDialog progressDialog;

    ExportPreviewRunnable(CommonImageEditActivity activity, int width, int height, LoadingDialog progressDialog) {
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        // Laying the content out at exactly width by height before drawing makes the captured
        // image match the bitmap's size.
        activity.contentLayout.layout(0, 0, width, height);
        activity.contentLayout.draw(bitmapCanvas);
        if (bitmap != null) {
            File path = activity.getDir("creativePaper", 0);
            try {
                File saveFile = new File(path, "tmp.png");
                // Opening a FileOutputStream on the same name replaces the file, so each export
                // overwrites the previous tmp.png.
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(saveFile));
                // The finally closes the stream even if compressing or flushing throws; that
                // exception then reaches the catches below.
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);

                    bos.flush();
                } finally {
                    bos.close();
                }
            } catch (FileNotFoundException e) {
                // Either failure cancels the dialog and returns without opening the preview.
                e.printStackTrace();
                progressDialog.cancel();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                progressDialog.cancel();
                return;
            }

            SaveImageItem printEntry = new SaveImageItem(path.getPath(),
                    "tmp.png");
            Bundle bundle = new Bundle();
            // printType 1 and source 14 are handed to the preview screen as bundle extras.
            bundle.putInt("printType", 1);
            bundle.putInt("source", 14);

            PrintPreviewActivity.launch(activity, PreviewDrawType.PRINT_PREVIEW_DRAW_TYPE_IMAGE, path.getPath() + "/tmp.png", bundle, printEntry);
        }
        progressDialog.cancel();
    }
}
