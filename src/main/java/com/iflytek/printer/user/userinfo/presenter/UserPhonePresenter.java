package com.iflytek.printer.user.userinfo.presenter;

import android.content.Context;

import com.iflytek.common.display.NetworkUtils;
import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.R;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.model.UserPhoneModel;
import com.iflytek.printer.user.userinfo.model.UserPhoneModelImpl;
import com.iflytek.printer.user.userinfo.view.UserGradeView;

public class UserPhonePresenter extends BasePresenter<UserPhoneModel, UserGradeView> implements UserPhoneView {

    public Context context;

    @Override
    protected void initHandler() {
        super.initHandler();

        setModel(new UserPhoneModelImpl());
        context = PrinterApp.getAppContext();
    }

    @Override
    public void refreshUser() {
        UserInfo user = model.getUser();
        if (user == null) {
            return ;
        }
        handler.post(new UserPhoneShowTask(this, user));
    }

    @Override
    public void updatePhone(String nickname) {
        // Posted before the network check, so the progress text appears even when the call then
        // stops offline.
        postInfo(context.getString(R.string.modifying));
        if (!checkNetwork()) {
            return ;
        }
        // Errors come back through postInfoPair directly, not through a queued task.
        model.updatePhone(nickname, new UserPhoneCallback(this));
    }

    public boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(PrinterApp.getAppContext())) {
            // NoNetworkToastTask accepts only this presenter type.
            handler.post(new NoNetworkToastTask(this));
            return false;
        }
        return true;
    }
}
