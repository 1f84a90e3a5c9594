/*
 * Wraps the data of a successful response in a new RecommendCharacter and shows it on the view, so
 * the view never receives the raw response.
 */
package com.iflytek.printer.chinesestrokes.chinesedetail.presenter;

import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;
import com.iflytek.printer.chinesestrokes.chinesedetail.view.ChineseDetailView;
import com.iflytek.xxjhttp.chinesestroke.CharacterDetailResponse;

class DetailSuccessRunnable implements Runnable {

	final DetailSuccessCallback callback;

	final CharacterDetailResponse response;
	DetailSuccessRunnable(DetailSuccessCallback callback, CharacterDetailResponse response) {
		this.callback = callback;


		this.response = response;
	}

	@Override
	public void run() {
		// Runs only while a view is attached; a response that arrives after detach is dropped
		// without building the character.
		if (callback.presenter.isViewAttached()) {
			ChineseDetailView view = callback.presenter.view;
			RecommendCharacter character = new RecommendCharacter();
			character.setData(response.data);
			view.showData(character);
		}
	}
}
