/*
 * Click handler for the print button: hands the selected region's bitmap to the presenter's
 * rotated-image save, then logs event FT03010 with d_selection 1.
 */
package com.iflytek.printer.camera.takepicture.view;

import android.view.View;

import com.iflytek.printer.log.EventLogger;

class PrintClickListener implements View.OnClickListener {

	final FullPageOcrSearchActivity activity;


	PrintClickListener(FullPageOcrSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.presenter.saveRotatedImage(activity.searchView.getSelectedStrokeBitmap());
		EventLogger.logEvent("FT03010", new String[][]{{"d_selection", "1"}});
	}
}
