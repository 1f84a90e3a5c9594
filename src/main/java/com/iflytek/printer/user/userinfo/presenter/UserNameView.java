package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.user.userinfo.model.UserNameModel;
import com.iflytek.printer.user.userinfo.view.UserInfoDataView;

public interface UserNameView extends Presenter<UserNameModel, UserInfoDataView> {
    /**
     * The implementation checks the network first and stops with a notice when offline.
     */
    void updateUserName(String gradeCode, String phaseCode);
    void refreshUser();
}
