/*
 * Loads user info by handing the request straight to the shared account manager, which delivers
 * the result to the caller's callback.
 */
package com.iflytek.printer.user.login.model;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.account.UserInfo;

public class UserInfoModelImpl implements UserInfoModel {

    @Override
    public void loadUserInfo(Callback<UserInfo> cb) {
        AccountManagerImpl.getInstance().loadUserInfo(cb);
    }

}
