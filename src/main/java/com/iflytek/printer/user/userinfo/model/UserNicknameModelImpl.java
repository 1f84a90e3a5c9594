/*
 * Reads the current user and updates the nickname through the AccountManagerImpl singleton.
 */
package com.iflytek.printer.user.userinfo.model;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.bean.UserProfile;

public class UserNicknameModelImpl implements UserNicknameModel {
    @Override
    public UserInfo getUser() {
        return AccountManagerImpl.getInstance().getUserInfo();
    }

    @Override
    public void updateNickname(String nickname, Callback callback) {
        // Only the nickname is set on a new profile, which goes with the caller's callback to
        // modifyUserInfo.
        UserProfile up = new UserProfile();
        up.setNickName(nickname);
        AccountManagerImpl.getInstance().modifyUserInfo(up, callback);
    }
}
