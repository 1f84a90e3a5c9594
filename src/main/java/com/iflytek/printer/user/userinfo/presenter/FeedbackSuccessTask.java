/*
 * Runs on the presenter's handler after a feedback submission succeeds. If the view is still
 * attached, it hides loading and tells the view of success.
 */
package com.iflytek.printer.user.userinfo.presenter;

class FeedbackSuccessTask implements Runnable {
    final FeedbackCallbackTask callback;

    FeedbackSuccessTask(FeedbackCallbackTask callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        if (callback.presenter.isViewAttached()) {
            callback.presenter.view.dismissLoading();
            callback.presenter.view.onFeedbackSuccess();
        }
    }
}
