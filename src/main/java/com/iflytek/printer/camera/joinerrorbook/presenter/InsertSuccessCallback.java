/*
 * Success handler for the save request. It closes the wait dialog and finishes the activity with
 * RESULT_OK in both branches, and the JOIN_ERROR_BOOK_RESULT extra tells the caller whether a
 * record was created.
 */
package com.iflytek.printer.camera.joinerrorbook.presenter;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.wrongnote.InsertWrongNoteResponse;

class InsertSuccessCallback implements IRequestSuccess {
	final JoinErrorBookPresenter presenter;

	InsertSuccessCallback(JoinErrorBookPresenter presenter) {
		this.presenter = presenter;
	}
	@Override
	public void onCallSuccess(Object dataObj) {
		InsertWrongNoteResponse data = (InsertWrongNoteResponse) dataObj;
		handleInsertResponse(data);
	}

	public void handleInsertResponse(InsertWrongNoteResponse data) {
		// A response without a body or without its data object is handled like a failure: the flag
		// is false and no id is returned.
		if (data == null || data.getData() == null) {
			if (LogUtils.isDebugging()) LogUtils.debug("devtest", "mJoinErrorBookCallback, onCallSuccess, data = null || data.getdata() = null, return");
			presenter.view.hideWaitDialog();
			Intent returnData = new Intent();
			returnData.putExtra("JOIN_ERROR_BOOK_RESULT", false);
			((Activity)presenter.context).setResult(Activity.RESULT_OK, returnData);
			((Activity)presenter.context).finish();
			return;
		}
		presenter.view.hideWaitDialog();
		Intent returnIntent = new Intent();
		returnIntent.putExtra("JOIN_ERROR_BOOK_RESULT", true);
		// The new record's id goes back to the calling screen under JOIN_ERROR_BOOK_RESULT_ID.
		returnIntent.putExtra("JOIN_ERROR_BOOK_RESULT_ID", data.getData().getId());
		((Activity)presenter.context).setResult(Activity.RESULT_OK,returnIntent);
		((Activity)presenter.context).finish();
		// This logging runs after finish(), which only schedules the activity to close, so data is
		// still readable here.
		if (LogUtils.isDebugging()) LogUtils.debug("devtest", "mJoinErrorBookCallback, onCallSuccess, data.getId() ="+data.getData().getId());
	}
}
