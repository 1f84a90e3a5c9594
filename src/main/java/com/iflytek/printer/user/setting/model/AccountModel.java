package com.iflytek.printer.user.setting.model;

import com.iflytek.printer.mvp.model.BaseModel;

// Data model for [AccountModel] 账号
public interface AccountModel extends BaseModel {
    /**
     * Reports whether an account is currently logged in.
     */
    boolean isLoggedIn();
    /**
     * Drops the local login state.
     */
    void logout();
}
