/*
 * Shows or hides the activity's bottom bar as the search view reports selection changes.
 */
package com.iflytek.printer.camera.takepicture.view;

import android.text.TextUtils;
import android.view.View;

import com.iflytek.printer.camera.takepicture.fullpageview.StrokeSelectedListener;

class StrokeSelectionHandler implements StrokeSelectedListener {

	final FullPageOcrSearchActivity activity;


	StrokeSelectionHandler(FullPageOcrSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectionChanged(boolean show) {
		// Selection drives the bar only in full-page mode; in any other mode the bar keeps its
		// current visibility.
		if (TextUtils.equals(activity.shownType, "shown_type_full_page")) {
			if (show) {
				activity.bottomLayout.setVisibility(View.VISIBLE);
			} else {
				activity.bottomLayout.setVisibility(View.GONE);
			}
		}
	}
}
