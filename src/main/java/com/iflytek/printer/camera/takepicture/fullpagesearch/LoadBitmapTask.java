/*
 * Background job behind loadImage: decodes the uri, corrects its orientation, publishes it as the
 * presenter's currentBitmap, posts it for display, writes it to originImage.jpg and then posts the
 * full-page search. Both posts go through the presenter's handler, so display and search start on
 * the handler's thread in that order.
 */
package com.iflytek.printer.camera.takepicture.fullpagesearch;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.common.util.bitmap.BitmapUtils;
import com.iflytek.common.util.log.LogUtils;

import java.io.File;

class LoadBitmapTask implements Runnable {
    final Uri uri;
    final boolean fromCamera;
    /**
     * Set from loadImage's isNeedRotateCanvas; when true a camera image keeps its orientation.
     */
    final boolean skipRotate;
    final String shownType;
    final FullPageSearchPresenter presenter;

    LoadBitmapTask(FullPageSearchPresenter presenter, Uri uri, boolean fromCamera, boolean skipRotate, String shownType) {
        this.presenter = presenter;
        this.uri = uri;
        this.fromCamera = fromCamera;
        this.skipRotate = skipRotate;
        this.shownType = shownType;
    }


    public void run() {
        try {
            Bitmap b = BitmapUtils.decodeUri(presenter.context, uri);
            if (b != null) {
                if (fromCamera) {
                    // 长图不做90度的旋转
                    if ((b.getWidth() >= b.getHeight()) && !skipRotate) {
                        b = presenter.rotateBitmap90(b);
                    }
                } else { // 本地图片，不做裁剪的
                    // Local images rotate only when the uri resolves to a path; with an EXIF angle
                    // of 270 the loop below runs three times.
                    String path = presenter.resolveFilePath(uri);
                    if (!TextUtils.isEmpty(path)) {
                        // 通过Exif来修正图片
                        int angle = presenter.readExifRotation(path);
                        // The Exif angle is applied as successive 90-degree rotations.
                        for (int i = 0; i < angle / 90; i++) {
                            b = presenter.rotateBitmap90(b);
                        }
                    }
                }

                presenter.currentBitmap = b;


                presenter.handler.post(new ShowBitmapTask(this));

                // Same directory as getStrokeTempDir, but a different file from the one the save
                // methods write.
                String path = presenter.context.getFilesDir().getAbsolutePath() + File.separator + "strokeImgTemp";
                String file = path + File.separator  + "originImage.jpg";
                File f = new File(file);
                if (f.exists()) {
                    f.delete();
                }

                BitmapUtils.saveBitmap(presenter.currentBitmap, path, "originImage.jpg", true, false);


                // Assigned before the search is posted, because searchFullPage reads it when that
                // post runs.
                presenter.originImagePath = file;

                presenter.handler.post(new SearchFullPageTask(this));
            }


        } catch (OutOfMemoryError e) {
            // A failed or null decode posts nothing, so the view gets neither a bitmap nor an
            // error; the OutOfMemoryError is logged only when LogUtils.isDebug.
            if (LogUtils.isDebug()) {
                LogUtils.e("FullPageOcrSearchPresenterImpl", e.getMessage());
            }
        }
    }
}
