/*
 * Model contract for reading the current user and changing their grade and phase codes, with the
 * result sent to a Callback.
 */
package com.iflytek.printer.user.userinfo.model;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.user.account.UserInfo;

public interface UserGradeModel extends BaseModel {
    UserInfo getUser();
    void updateGrade(String gradeCode, String phaseCode, Callback callback);
}
