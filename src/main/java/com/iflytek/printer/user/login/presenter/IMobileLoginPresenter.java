/*
 * Presenter contract for operator-based phone login: fetch the phone number, check the network
 * operator, and finish login by loading user info.
 */
package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.user.login.model.UserInfoModel;
import com.iflytek.printer.user.login.view.MobileLoginView;

public interface IMobileLoginPresenter extends Presenter<UserInfoModel, MobileLoginView> {

    void completeLogin();

    void requestPhoneNumber();

    int getOperatorType();
}
