/*
 * Falls back to the bundled subject list when loading subjects for the user's grade fails, so the
 * 科目 picker and the tag list still appear.
 */
package com.iflytek.printer.camera.joinerrorbook.presenter;

import com.iflytek.xxjhttp.callback.IRequestError;

import java.util.List;

class SubjectsLoadErrorCallback implements IRequestError {
	final JoinErrorBookPresenter presenter;

	SubjectsLoadErrorCallback(JoinErrorBookPresenter presenter) {
		this.presenter = presenter;
	}
	@Override
	public void onCallFail(String errorMsg) {
		presenter.addSubjectItem((List<String>)null);
		return;
	}
}
