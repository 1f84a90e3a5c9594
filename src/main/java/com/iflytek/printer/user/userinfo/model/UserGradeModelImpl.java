/*
 * Reads the current user and updates the grade fields through the AccountManagerImpl singleton.
 */
package com.iflytek.printer.user.userinfo.model;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.bean.UserProfile;

public class UserGradeModelImpl implements UserGradeModel {
    @Override
    public UserInfo getUser() {
        return AccountManagerImpl.getInstance().getUserInfo();
    }

    @Override
    public void updateGrade(String gradeCode, String phaseCode, Callback callback) {
        // Grade and phase codes go out together in one profile, so one modifyUserInfo call updates
        // both and reports to the caller's callback.
        UserProfile up = new UserProfile();
        up.setGradeCode(gradeCode);
        up.setPhaseCode(phaseCode);

        AccountManagerImpl.getInstance().modifyUserInfo(up, callback);
    }
}
