/*
 * Runs on the presenter's handler after a failed feedback submission. It hides the loading state
 * and reports the failure to the view.
 */
package com.iflytek.printer.user.userinfo.presenter;

class FeedbackErrorTask implements Runnable {
    final FeedbackCallbackTask callback;

    FeedbackErrorTask(FeedbackCallbackTask callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Skipped when the view has detached before the handler runs this, for example when the
        // screen closed during the request.
        if (callback.presenter.isViewAttached()) {
            callback.presenter.view.dismissLoading();
            callback.presenter.view.onFeedbackFailed();
        }
    }
}
