/*
 * Click handler that passes the bitmap of the stroke selected in the activity's search view to the
 * presenter's original-image save.
 */
package com.iflytek.printer.camera.takepicture.view;

import android.view.View;

class CropSureClickListener implements View.OnClickListener {

	final FullPageOcrSearchActivity activity;


	CropSureClickListener(FullPageOcrSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.presenter.saveOriginalImage(activity.searchView.getSelectedStrokeBitmap());
	}
}
