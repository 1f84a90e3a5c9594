/*
 * View contract for the nickname editor, typed with UserInfo data, adding refreshNickname to the
 * base view.
 */
package com.iflytek.printer.user.userinfo.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.presenter.IUserNicknamePresenter;

public interface UserNicknameView extends BaseView<IUserNicknamePresenter, UserInfo> {
    void refreshNickname();
}
