/*
 * Error callback for the character detail request: logs the error text and posts a
 * DetailErrorRunnable to the presenter's handler so the view is updated from there.
 */
package com.iflytek.printer.chinesestrokes.chinesedetail.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestError;

class DetailErrorCallback implements IRequestError {

	final CharacterDetailPresenter presenter;


	DetailErrorCallback(CharacterDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onCallFail(String errorInfo) {
		LogUtils.debug("ChineseStrokeSequence", "request detail fail " + errorInfo);
		presenter.handler.post(new DetailErrorRunnable(this, errorInfo));
	}
}
