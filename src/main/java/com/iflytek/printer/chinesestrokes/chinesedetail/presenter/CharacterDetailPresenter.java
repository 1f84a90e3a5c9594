/*
 * Requests stroke details for one Chinese character over HTTP and passes the outcome to success
 * and error callbacks. Those callbacks post back to the view through the presenter's handler.
 */
package com.iflytek.printer.chinesestrokes.chinesedetail.presenter;

import android.content.Context;

import com.iflytek.biz.http.BaseSchedulerTransformer;
import com.iflytek.common.util.log.LogUtils;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.chinesestrokes.chineserecommend.model.RecommendCharacter;
import com.iflytek.printer.chinesestrokes.chinesedetail.view.ChineseDetailView;
import com.iflytek.printer.xxjservice.HttpHelper;
import com.iflytek.printer.xxjservice.XXJBaseSubscriber;
import com.iflytek.xxjhttp.callback.IRequestError;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.chinesestroke.CharacterDetailRequest;
import com.iflytek.xxjhttp.chinesestroke.CharacterDetailResponse;
import com.iflytek.xxjhttp.helper.XXJHttpCallback;

public class CharacterDetailPresenter extends BasePresenter<RecommendCharacter, ChineseDetailView> implements CharacterDetailContract {


	/**
	 * Created on the first request and reused after that, so every subscriber registers with this
	 * same container.
	 */
	public io.reactivex.disposables.CompositeDisposable subscriptionManager;

	public void loadCharacterDetail(String character) {
		// The attached view must also be a Context, because the subscriber is built with it; any
		// other view type throws ClassCastException here.
		Context context = (Context) view;
		view.showMessage("");
		LogUtils.debug("ChineseStrokeSequence", "request chinese detail " + character);

		IRequestSuccess success = new DetailSuccessCallback(this);
		IRequestError error = new DetailErrorCallback(this);
		XXJHttpCallback callback = new XXJHttpCallback<>(success, error, null, null);
		if (subscriptionManager == null) {
			subscriptionManager = new io.reactivex.disposables.CompositeDisposable();
		}
		XXJBaseSubscriber<CharacterDetailResponse> subscriber = new XXJBaseSubscriber<>(context, callback, subscriptionManager);

		CharacterDetailRequest request = new CharacterDetailRequest();
		request.setCharacter(character);

		// The scheduler transformer is applied before subscribing, and results arrive through
		// DetailSuccessCallback or DetailErrorCallback.
		HttpHelper.getHttpService().getStrokeCharacterDetail(request).compose(new BaseSchedulerTransformer()).subscribe(subscriber);

	}

}
