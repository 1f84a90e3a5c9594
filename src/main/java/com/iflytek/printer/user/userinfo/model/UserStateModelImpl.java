/*
 * Answers both questions by asking the AccountManagerImpl singleton each time, with nothing cached
 * here.
 */
package com.iflytek.printer.user.userinfo.model;

import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.account.UserInfo;

public class UserStateModelImpl implements UserStateModel {
    @Override
    public UserInfo getUser() {
        return AccountManagerImpl.getInstance().getUserInfo();
    }

    @Override
    public boolean isLoggedIn() {
        return AccountManagerImpl.getInstance().isLogin();
    }
}
