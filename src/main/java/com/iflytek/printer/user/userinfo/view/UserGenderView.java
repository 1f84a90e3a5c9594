package com.iflytek.printer.user.userinfo.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.presenter.IUserGenderPresenter;

/**
 * View contract for the profile screen's gender edit, typed with UserInfo data.
 */
public interface UserGenderView extends BaseView<IUserGenderPresenter, UserInfo> {
    void refreshGender();
}
