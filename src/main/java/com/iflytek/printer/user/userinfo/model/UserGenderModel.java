/*
 * Model contract for reading the current user and changing that user's gender, with the result
 * sent to a Callback.
 */
package com.iflytek.printer.user.userinfo.model;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.user.account.UserInfo;

public interface UserGenderModel extends BaseModel {
    UserInfo getUser();
    void updateGender(String gender, Callback callback);
}
