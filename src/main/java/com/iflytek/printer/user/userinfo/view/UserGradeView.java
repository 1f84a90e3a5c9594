package com.iflytek.printer.user.userinfo.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.presenter.UserPhoneView;

/**
 * View contract for the grade editor, typed with UserInfo data.
 */
public interface UserGradeView extends BaseView<UserPhoneView, UserInfo> {
    void refreshGrade();
}
