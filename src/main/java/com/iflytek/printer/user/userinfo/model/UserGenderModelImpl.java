/*
 * Reads and updates the current user through the AccountManagerImpl singleton.
 */
package com.iflytek.printer.user.userinfo.model;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.bean.UserProfile;

public class UserGenderModelImpl implements UserGenderModel {
    @Override
    public UserInfo getUser() {
        return AccountManagerImpl.getInstance().getUserInfo();
    }

    @Override
    public void updateGender(String gender, Callback callback) {
        // Only the sex field is set on a new profile, and the caller's callback goes straight to
        // modifyUserInfo.
        UserProfile up = new UserProfile();
        up.setSex(gender);
        AccountManagerImpl.getInstance().modifyUserInfo(up, callback);
    }
}
