package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.common.display.NetworkUtils;
import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.model.UserProfileModel;
import com.iflytek.printer.user.userinfo.model.UserProfileModelImpl;
import com.iflytek.printer.user.userinfo.view.UserNicknameView;

public class UserProfilePresenter extends BasePresenter<UserProfileModel, UserNicknameView> implements UserProfileView {
    @Override
    protected void initHandler() {
        super.initHandler();

        setModel(new UserProfileModelImpl());
    }

    @Override
    public void refreshUser() {
        UserInfo user = model.getUser();
        // A null user means nothing is posted at all.
        if (user == null) {
            return ;
        }
        handler.post(new UserProfileShowTask(this, user));
    }

    @Override
    public void updateUserProfile(String phasecode, String code) {
        // Offline calls post a notice and return without calling the model.
        if (!checkNetwork()) {
            return ;
        }
        model.updateUserProfile(phasecode, code, new UserProfileCallback(this));
    }

    /**
     * Public and has a side effect: a false result has already queued the no-network notice.
     */
    public boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(PrinterApp.getAppContext())) {
            handler.post(new UserProfileNoNetworkTask(this));
            return false;
        }
        return true;
    }
}
