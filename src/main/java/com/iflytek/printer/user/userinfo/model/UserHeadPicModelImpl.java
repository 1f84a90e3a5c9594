/*
 * getUser reads the current user from the AccountManagerImpl singleton. updateHeadPic passes the
 * picture and suffix unchanged to its uploadHeadPic, so the result reaches callback from there.
 */
package com.iflytek.printer.user.userinfo.model;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.account.UserInfo;

public class UserHeadPicModelImpl implements UserHeadPicModel {
    @Override
    public UserInfo getUser() {
        return AccountManagerImpl.getInstance().getUserInfo();
    }

    @Override
    public void updateHeadPic(String headPic, String suffix, Callback callback) {
        AccountManagerImpl.getInstance().uploadHeadPic(headPic, suffix, callback);
    }
}
