/*
 * Account presenter: reads login state from AccountModelImpl and posts view updates through the
 * inherited handler. The updates are small runnables, and each one checks when it runs that the
 * view is still attached.
 */
package com.iflytek.printer.user.setting.presenter;

import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.user.setting.model.AccountModel;
import com.iflytek.printer.user.setting.model.AccountModelImpl;
import com.iflytek.printer.user.setting.view.SettingView;

// Presenter for 账号
public class AccountPresenterImpl
        extends BasePresenter<AccountModel, SettingView>
        implements AccountPresenter {

    @Override
    protected void initHandler() {
        // The base setup runs before the model is assigned.
        super.initHandler();
        setModel(new AccountModelImpl());
    }

    @Override
    public void refreshLoginState() {
        // Login state is read at call time; only the view update is deferred.
        boolean loggedIn = model.isLoggedIn();
        if (loggedIn) {
            handler.post(new ShowAccountRunnable(this));
        } else {
            handler.post(new HideAccountRunnable(this));
        }
    }

    @Override
    public void logout() {
        // The cache is cleared before navigation is queued.
        model.logout();
        handler.post(new NavigateToLoginRunnable(this));
    }
}
