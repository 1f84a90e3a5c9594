/*
 * Failure handler for the subject reload started by a grade change; it does nothing, so the
 * current subject options stay as they were.
 */
package com.iflytek.printer.camera.joinerrorbook.presenter;

import com.iflytek.xxjhttp.callback.IRequestError;

class GradeChangeErrorCallback implements IRequestError {
	final JoinErrorBookPresenter presenter;

	GradeChangeErrorCallback(JoinErrorBookPresenter presenter) {
		this.presenter = presenter;
	}
	@Override
	public void onCallFail(String errorMsg) {
	}
}
