/*
 * Model contract for the current user and whether anyone is logged in.
 */
package com.iflytek.printer.user.userinfo.model;

import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.user.account.UserInfo;

public interface UserStateModel extends BaseModel {
    UserInfo getUser();

    boolean isLoggedIn();
}
