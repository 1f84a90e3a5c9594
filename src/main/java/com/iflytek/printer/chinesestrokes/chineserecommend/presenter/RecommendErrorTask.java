/*
 * Runs on the presenter's handler and puts the view into the request-failed state. It skips the
 * update when the view has been detached in the meantime, as onDestroy does.
 */
package com.iflytek.printer.chinesestrokes.chineserecommend.presenter;

import com.iflytek.printer.chinesestrokes.chineserecommend.view.RecommendState;

class RecommendErrorTask implements Runnable {

    final RecommendErrorCallback callback;


    RecommendErrorTask(RecommendErrorCallback callback) {

        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.presenter.isViewAttached()) {

            callback.presenter.view.showState(RecommendState.Request_fail);
        }
    }

}
