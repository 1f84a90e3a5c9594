/*
 * Logs the stroke actions reported by the search view as event FT03010.
 */
package com.iflytek.printer.camera.takepicture.view;

import com.iflytek.printer.camera.takepicture.fullpageview.StrokeActionListener;
import com.iflytek.printer.log.EventLogger;

class StrokeActionLogger implements StrokeActionListener {

	final FullPageOcrSearchActivity activity;


	StrokeActionLogger(FullPageOcrSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStrokeAction(int action) {

		// Action 1 logs d_selection 4 and action 2 logs d_selection 3; any other action code logs
		// nothing.
		if(action == 1){
			EventLogger.logEvent("FT03010", new String[][]{{"d_selection", "4"}});
		}else if(action == 2){
			EventLogger.logEvent("FT03010", new String[][]{{"d_selection", "3"}});
		}
	}
}
