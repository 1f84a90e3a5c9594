/*
 * Model contract for reading the current user and changing their head picture, given as a picture
 * string and suffix, reported to a Callback.
 */
package com.iflytek.printer.user.userinfo.model;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.user.account.UserInfo;

public interface UserHeadPicModel extends BaseModel {
    UserInfo getUser();
    void updateHeadPic(String headPic, String suffix, Callback callback);
}
