/*
 * Presenter contract for the learn screen, which refreshes the printer connection status and
 * reports whether the user is logged in.
 */
package com.iflytek.printer.learn.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.learn.model.LoginChecker;
import com.iflytek.printer.learn.view.LearnView;

public interface LearnPresenter extends Presenter<LoginChecker, LearnView> {
    void refreshPrinterStatus();

    boolean isUserLoggedIn();
}
