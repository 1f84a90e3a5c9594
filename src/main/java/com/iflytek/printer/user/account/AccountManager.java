/*
 * Declares the account operations: sending a login message, logging in with phone, code and
 * message id, refreshing login state, editing the profile, uploading a head picture and logging
 * out. Each of these reports through a Callback, while isLogin and getUserInfo return their answer
 * directly.
 */
package com.iflytek.printer.user.account;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.bean.SendMsgResult;
import com.iflytek.printer.user.bean.UserProfile;

public interface AccountManager {
    void clearCache();

    void loadUserInfo(Callback<UserInfo> callback);

    boolean isLogin();

    void login(String phone, String code, String msgId, Callback<UserInfo> callback);

    void uploadHeadPic(String headPic, String suffix, Callback callback);

    void logout(Callback callback);

    void modifyUserInfo(UserProfile userProfile, Callback callback);

    void refreshLoginState(Callback callback);

    void sendLoginMsg(String phone, Callback<SendMsgResult> callback);

    UserInfo getUserInfo();
}
