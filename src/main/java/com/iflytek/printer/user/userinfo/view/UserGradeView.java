package com.iflytek.printer.user.userinfo.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.presenter.IUserGradePresenter;

/**
 * View contract for the grade editor, typed with UserInfo data; refreshGrade redraws it.
 */
public interface UserGradeView extends BaseView<IUserGradePresenter, UserInfo> {
    void refreshGrade();
}
