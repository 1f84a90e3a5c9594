/*
 * Presenter contract for showing whether the user is logged in, tied to UserStateModel and
 * UserInfoView.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.user.userinfo.model.UserStateModel;
import com.iflytek.printer.user.userinfo.view.UserInfoView;

public interface IUserStatePresenter extends Presenter<UserStateModel, UserInfoView> {
    /**
     * 展示用户登录状态，未登录时通知视图，已登录时展示用户信息
     */
    void showLoggedIn();

    /**
     * Gives the login state synchronously, without touching the view.
     */
    boolean isLoggedIn();
}
