/*
 * Click handler for the search button: hands the selected region's bitmap to the presenter's
 * stroke-image save, then logs event FT03010 with d_selection 2.
 */
package com.iflytek.printer.camera.takepicture.view;

import android.view.View;

import com.iflytek.printer.log.EventLogger;

class SearchClickListener implements View.OnClickListener {

	final FullPageOcrSearchActivity activity;


	SearchClickListener(FullPageOcrSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.presenter.saveStrokeImage(activity.searchView.getSelectedStrokeBitmap());
		EventLogger.logEvent("FT03010", new String[][]{{"d_selection", "2"}});
	}
}
