/*
 * Posted when no user is logged in. While the view is attached, it asks the view to try its lazy
 * load.
 */
package com.iflytek.printer.user.userinfo.presenter;

class LoginRequiredTask implements Runnable {
    final UserStatePresenter presenter;

    LoginRequiredTask(UserStatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.tryLazyLoad();
        }
    }
}
