package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.user.userinfo.model.UserAvatarModel;
import com.iflytek.printer.user.userinfo.view.UserPrivacyView;

public interface UserAvatarView extends Presenter<UserAvatarModel, UserPrivacyView> {
    /**
     * The model stores the value as the profile's sex.
     */
    void updateAvatar(String grade);

    void refreshUser();
}
