package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.model.UserAvatarModel;
import com.iflytek.printer.user.userinfo.model.UserAvatarModelImpl;
import com.iflytek.printer.user.userinfo.view.UserPrivacyView;

/**
 * Works on UserAvatarModel and UserPrivacyView and implements UserAvatarView.
 */
public class UserGenderPresenter extends BasePresenter<UserAvatarModel, UserPrivacyView> implements UserAvatarView {

    @Override
    protected void initHandler() {
        super.initHandler();

        setModel(new UserAvatarModelImpl());
    }

    @Override
    public void refreshUser() {
        UserInfo user = model.getUser();
        // With no user nothing is posted, so the view keeps what it already shows.
        if (user == null) {
            return ;
        }
        handler.post(new UserGenderShowTask(this, user));
    }

    @Override
    public void updateAvatar(String grade) {
        // Success refreshes privacy on the view. Failure posts a fixed error text.
        model.updateAvatar(grade, new UserGenderCallback(this));
    }
}
