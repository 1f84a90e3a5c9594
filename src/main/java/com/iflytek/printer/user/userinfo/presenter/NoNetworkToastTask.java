/*
 * Posted by the nickname presenter when the network check fails. If the view is still attached, it
 * shows the no-network string code.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.R;

class NoNetworkToastTask implements Runnable {
    final UserNicknamePresenter presenter;

    NoNetworkToastTask(UserNicknamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if (presenter.isViewAttached()) {
            presenter.view.showCode(R.string.no_network);
        }
    }
}
