/*
 * Presenter contract that ties the account model to the settings view.
 */
package com.iflytek.printer.user.setting.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.user.setting.model.AccountModel;
import com.iflytek.printer.user.setting.view.SettingView;

// Presenter for 账号
public interface AccountPresenter extends Presenter<AccountModel, SettingView> {
    /**
     * Re-checks login and updates the view's account section to match.
     */
    void refreshLoginState();
    /**
     * Logs out, then sends the view to the login screen.
     */
    void logout();
}
