/*
 * Click handler that finishes the given activity, closing the full-page OCR screen without saving
 * any selection.
 */
package com.iflytek.printer.camera.takepicture.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final FullPageOcrSearchActivity activity;


	CloseClickListener(FullPageOcrSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
