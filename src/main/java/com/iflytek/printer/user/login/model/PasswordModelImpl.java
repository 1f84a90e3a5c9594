/*
 * Implements PasswordModel through the shared account manager: modifyPassword sends a new profile
 * carrying only grade and phase codes.
 */
package com.iflytek.printer.user.login.model;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.bean.UserProfile;

public class PasswordModelImpl implements PasswordModel {

    @Override
    public void modifyPassword(String grade, String phase, Callback cb) {
        UserProfile profile = new UserProfile();
        profile.setGradeCode(grade);
        profile.setPhaseCode(phase);
        AccountManagerImpl.getInstance().modifyUserInfo(profile, cb);
    }

    @Override
    public void setGrade(Callback cb) {
        // setGrade saves nothing itself; it reloads the login state, which the presenter chain
        // runs only after a successful modify.
        AccountManagerImpl.getInstance().refreshLoginState(cb);
    }
}
