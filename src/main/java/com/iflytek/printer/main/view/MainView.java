/*
 * View contract for the main screen, adding a call that opens the login screen.
 */
package com.iflytek.printer.main.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.main.presenter.MainPresenter;

public interface MainView extends BaseView<MainPresenter, Object> {

    void showLogin();
}
