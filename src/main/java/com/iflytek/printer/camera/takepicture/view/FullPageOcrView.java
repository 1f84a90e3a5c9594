/*
 * View side of the full-page OCR screen, typed to FullPageSearchContract and a StrokeSpec list. It
 * adds bitmap display and three navigation calls that each take a saved image path.
 */
package com.iflytek.printer.camera.takepicture.view;

import android.graphics.Bitmap;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.camera.takepicture.fullpagesearch.FullPageSearchContract;
import com.iflytek.printer.camera.takepicture.fullpageview.StrokeSpec;

import java.util.List;

public interface FullPageOcrView extends BaseView<FullPageSearchContract,List<StrokeSpec>> {

	void showBitmap(Bitmap targetBitmap, boolean fromFullPage);

	void openSearchQuestion(String selectedImagePath);

	void openPrintPreview(String selectedImagePath);

	void openCorrect(String selectedImagePath);

}
