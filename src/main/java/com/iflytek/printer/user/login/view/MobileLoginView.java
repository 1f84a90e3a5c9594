/*
 * Callbacks a one-tap login presenter uses to drive its screen, on top of BaseView;
 * MobileLoginActivity implements them.
 */
package com.iflytek.printer.user.login.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.user.login.presenter.IMobileLoginPresenter;

public interface MobileLoginView extends BaseView<IMobileLoginPresenter, Object> {
    void onLoginSuccess();
    void onLoginFailed();
    void dismissLoading();
    void showSecurityPhone(String phone);
}
