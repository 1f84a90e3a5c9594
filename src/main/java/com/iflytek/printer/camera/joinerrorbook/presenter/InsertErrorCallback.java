/*
 * Failure handler for the save request. It closes the wait dialog and ends the activity with
 * RESULT_OK, reporting failure through a false JOIN_ERROR_BOOK_RESULT extra.
 */
package com.iflytek.printer.camera.joinerrorbook.presenter;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestError;

class InsertErrorCallback implements IRequestError {
	final JoinErrorBookPresenter presenter;

	InsertErrorCallback(JoinErrorBookPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onCallFail(String errorMsg) {
		if (LogUtils.isDebugging()) LogUtils.error("devtest", "mJoinErrorBookCallback onCallFail, errorMsg = "+errorMsg);
		presenter.view.hideWaitDialog();
		Intent returnData = new Intent();
		// The caller must read this flag, because the result code is RESULT_OK even on failure.
		returnData.putExtra("JOIN_ERROR_BOOK_RESULT", false);
		((Activity)presenter.context).setResult(Activity.RESULT_OK, returnData);
		((Activity)presenter.context).finish();
	}
}
