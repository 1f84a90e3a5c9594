package com.iflytek.printer.user.userinfo.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.presenter.UserNameView;

/**
 * View contract for user info screens, typed with UserInfo data; refreshUserInfo redraws it.
 */
public interface UserInfoDataView extends BaseView<UserNameView, UserInfo> {
    void refreshUserInfo();
}
