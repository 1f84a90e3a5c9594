/*
 * Declares what the full-page search screen asks of its presenter: loading a captured or picked
 * image for display and search, and saving stroke, rotated or original bitmaps in the background.
 */
package com.iflytek.printer.camera.takepicture.fullpagesearch;

import android.graphics.Bitmap;
import android.net.Uri;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.camera.takepicture.view.FullPageOcrView;

/**
 * 功能搜题
 */
public interface FullPageSearchContract extends Presenter<com.iflytek.printer.camera.takepicture.search.FullPageSearchContract, FullPageOcrView> {

    void loadImage(Uri uri, boolean croppedFromCamera, boolean isNeedRotateCanvas, String shownType);

    void saveStrokeImage(Bitmap strokeImage);

    void saveRotatedImage(Bitmap rotateImage);

    void saveOriginalImage(Bitmap imageCache);

}
