/*
 * Bridges the feedback model's Callback to the presenter. It posts FeedbackSuccessTask on a result
 * and FeedbackErrorTask on an error, so the view is updated only through the presenter's handler.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.callback.Callback;

class FeedbackCallbackTask implements Callback {
    final FeedbackPresenter presenter;

    FeedbackCallbackTask(FeedbackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        presenter.handler.post(new FeedbackSuccessTask(this));
    }

    @Override
    public void onError(String code, String message) {
        presenter.handler.post(new FeedbackErrorTask(this));
    }
}
