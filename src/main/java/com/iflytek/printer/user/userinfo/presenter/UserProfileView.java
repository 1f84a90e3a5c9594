package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.user.userinfo.model.UserProfileModel;
import com.iflytek.printer.user.userinfo.view.UserNicknameView;

public interface UserProfileView extends Presenter<UserProfileModel, UserNicknameView> {

    void refreshUser();

    /**
     * Both strings go unchanged to loginByMessage. Offline calls stop with a notice.
     */
    void updateUserProfile(String phasecode, String code);
}
