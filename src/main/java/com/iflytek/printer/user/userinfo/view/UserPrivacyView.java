package com.iflytek.printer.user.userinfo.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.presenter.UserAvatarView;

/**
 * View contract for the privacy screen, typed with UserInfo data.
 */
public interface UserPrivacyView extends BaseView<UserAvatarView, UserInfo> {
    void refreshPrivacy();
}
