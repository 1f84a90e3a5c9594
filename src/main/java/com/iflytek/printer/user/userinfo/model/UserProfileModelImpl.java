package com.iflytek.printer.user.userinfo.model;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.account.UserInfo;

public class UserProfileModelImpl implements UserProfileModel {
    @Override
    public UserInfo getUser() {
        return AccountManagerImpl.getInstance().getUserInfo();
    }

    @Override
    public void updateUserProfile(String password, String code, Callback callback) {
        AccountManagerImpl.getInstance().loginByMessage(password, code, callback);
    }
}
