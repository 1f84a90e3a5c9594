/*
 * Failure callback for the book contents request. It logs the message, then posts an
 * ErrorPostRunnable to the presenter's handler, so the view update runs there and not inside the
 * callback.
 */
package com.iflytek.printer.knowledgecards.home.presenter;

import com.iflytek.common.util.log.LogUtils;
import com.iflytek.xxjhttp.callback.IRequestError;

class CallbackErrorHandler implements IRequestError {
    final KnowledgeHomePresenter presenter;

    CallbackErrorHandler(KnowledgeHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCallFail(String message) {
        LogUtils.log("KnowledgeCard", "获取教材 失败 " + message);
        presenter.handler.post(new ErrorPostRunnable(this, message));

    }
}
