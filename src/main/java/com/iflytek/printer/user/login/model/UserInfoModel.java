/*
 * Declares one model call that loads the current user's info into a callback.
 */
package com.iflytek.printer.user.login.model;

import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.account.UserInfo;

public interface UserInfoModel extends BaseModel {

    void loadUserInfo(Callback<UserInfo> cb);

}
