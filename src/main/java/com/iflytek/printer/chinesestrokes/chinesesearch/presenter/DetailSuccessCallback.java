/*
 * Receives a successful detail response, logs it, and posts a DetailSuccessRunnable to the
 * presenter's handler so the view update runs there instead of in the HTTP callback.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestSuccess;
import com.iflytek.xxjhttp.chinesestroke.CharacterDetailResponse;

class DetailSuccessCallback implements IRequestSuccess {
    final ChineseSearchPresenter presenter;

    DetailSuccessCallback(ChineseSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallSuccess(Object result) {
        // result must be a CharacterDetailResponse; any other type throws ClassCastException here.
        handleDetail((CharacterDetailResponse) result);
    }

    public void handleDetail(final CharacterDetailResponse response){
        // response must be non-null, since toString is called on it for the log.
        LogUtils.log("ChineseStrokeSequence", "request detail success " + response.toString());
        this.presenter.handler.post(new DetailSuccessRunnable(this, response));
    }
}
