/*
 * Callbacks the SMS login presenter uses to drive its screen beyond BaseView: send results, the
 * resend text and its gate flag, login success and closing the loading dialog.
 */
package com.iflytek.printer.user.login.view;

import com.iflytek.printer.mvp.view.BaseView;
import com.iflytek.printer.user.login.presenter.ISmsLoginPresenter;

/**
 * 短信验证界面
 */

public interface MsgLoginView extends BaseView<ISmsLoginPresenter, Object> {
    void onSendCodeSuccess();

    void setResendText(String text, boolean enable);

    void onSendCodeFailed();

    void onLoginSuccess();

    void dismissLoading();
}
