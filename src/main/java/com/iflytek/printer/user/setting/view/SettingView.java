/*
 * View contract the account presenter drives to show account controls or to leave for login.
 */
package com.iflytek.printer.user.setting.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.user.setting.presenter.AccountPresenter;

// View interface for [SettingView] 设置
public interface SettingView extends BaseView<AccountPresenter, Object> {
    /**
     * Called when the user is logged in.
     */
    void showAccountSection();
    /**
     * Called when the user is not logged in.
     */
    void hideAccountSection();
    /**
     * Called after logout.
     */
    void navigateToLogin();
}
