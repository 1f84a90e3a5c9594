/*
 * Saves the user's grade and phase. modifyPassword first checks connectivity, then calls the
 * model, whose callback chain refreshes the login state and finally moves to main or shows a
 * failure.
 */
package com.iflytek.printer.user.login.presenter;

import com.iflytek.common.display.NetworkUtils;
import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.user.login.model.PasswordModel;
import com.iflytek.printer.user.login.model.PasswordModelImpl;
import com.iflytek.printer.user.login.view.SetUserGradeView;

public class PasswordPresenter extends BasePresenter<PasswordModel, SetUserGradeView> implements IPasswordPresenter {

    @Override
    protected void initHandler() {
        super.initHandler();
        setModel(new PasswordModelImpl());
    }

    @Override
    public void modifyPassword(String grade, String phase) {
        // Offline, the no-network message is posted and the model is never called, so no callback
        // fires.
        if (!checkNetwork()) {
            return;
        }
        model.modifyPassword(grade, phase, new ModifyPasswordCallback(this));
    }

    public boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(PrinterApp.getAppContext())) {
            handler.post(new PasswordNoNetworkRunnable(this));
            return false;
        }
        return true;
    }

}
