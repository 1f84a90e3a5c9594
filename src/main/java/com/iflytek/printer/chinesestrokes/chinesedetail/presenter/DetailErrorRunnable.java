/*
 * Delivers a failed detail request to the view as a message pair with an empty title and the error
 * text.
 */
package com.iflytek.printer.chinesestrokes.chinesedetail.presenter;

import com.iflytek.printer.chinesestrokes.chinesedetail.view.ChineseDetailView;

class DetailErrorRunnable implements Runnable {

	final DetailErrorCallback callback;

	final String errorMessage;
	DetailErrorRunnable(DetailErrorCallback callback, String errorMessage) {
		this.callback = callback;

		this.errorMessage = errorMessage;
	}

	@Override
	public void run() {
		// Skipped when the view detached before the post ran, so a closed screen is not touched.
		if (callback.presenter.isViewAttached()) {
			ChineseDetailView view = callback.presenter.view;
			view.showMessagePair("", errorMessage);
		}
	}
}
