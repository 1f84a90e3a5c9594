package com.iflytek.printer.user.userinfo.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.presenter.IUserHeadPicPresenter;

/**
 * View contract for the head picture editor, typed with UserInfo data.
 */
public interface UserHeadPicView extends BaseView<IUserHeadPicPresenter, UserInfo> {
    void refreshHeadPic();
}
