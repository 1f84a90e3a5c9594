package com.iflytek.printer.user.userinfo.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.presenter.UserProfileView;

/**
 * View contract for the nickname editor, typed with UserInfo data.
 */
public interface UserNicknameView extends BaseView<UserProfileView, UserInfo> {
    void refreshNickname();
}
