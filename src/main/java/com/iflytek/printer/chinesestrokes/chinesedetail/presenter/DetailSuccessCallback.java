/*
 * Success callback for the character detail request: casts the result, logs it and posts a
 * DetailSuccessRunnable to the presenter's handler.
 */
package com.iflytek.printer.chinesestrokes.chinesedetail.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.chinesestroke.CharacterDetailResponse;

class DetailSuccessCallback implements IRequestSuccess {

	final CharacterDetailPresenter presenter;


	DetailSuccessCallback(CharacterDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onCallSuccess(Object object) {
		// The result must be a CharacterDetailResponse or the cast throws ClassCastException. It
		// must also be non-null, because handleDetailSuccess calls toString on it.
		CharacterDetailResponse response = (CharacterDetailResponse) object;
		this.handleDetailSuccess(response);
	}


	public void handleDetailSuccess(CharacterDetailResponse response) {
		LogUtils.debug("ChineseStrokeSequence", "request detail success " + response.toString());
		presenter.handler.post(new DetailSuccessRunnable(this, response));
	}
}
