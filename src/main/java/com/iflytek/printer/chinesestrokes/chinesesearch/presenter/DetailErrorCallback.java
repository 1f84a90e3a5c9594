/*
 * Receives a failed detail request, logs it, and posts a DetailErrorRunnable to the presenter's
 * handler so the view is updated there instead of inside the HTTP callback.
 */
package com.iflytek.printer.chinesestrokes.chinesesearch.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestError;

class DetailErrorCallback implements IRequestError {
    final ChineseSearchPresenter presenter;

    DetailErrorCallback(ChineseSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String message) {
        LogUtils.log("ChineseStrokeSequence", "request detail fail " + message);
        this.presenter.handler.post(new DetailErrorRunnable(this, message));
    }
}
