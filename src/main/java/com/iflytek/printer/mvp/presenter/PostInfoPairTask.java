/*
 * Main-thread task that hands a key and value to the view's showMessagePair, or drops them if the
 * view was detached before it ran.
 */
package com.iflytek.printer.mvp.presenter;

class PostInfoPairTask implements Runnable {

    final BasePresenter presenter;
    final String key;
    final String value;

    PostInfoPairTask(BasePresenter presenter, String key, String value) {
        this.presenter = presenter;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.showMessagePair(key, value);
        }
    }
}
