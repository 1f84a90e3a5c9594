/*
 * Presenter contract for SMS login: send or resend a code to a phone, log in with the received
 * code, and read back the stored phone.
 */
package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.user.login.model.SmsLoginModel;
import com.iflytek.printer.user.login.view.MsgLoginView;

public interface ISmsLoginPresenter extends Presenter<SmsLoginModel, MsgLoginView> {

    void sendSmsCode(String phone);

    void login(String smsCode);

    void resendSmsCode();

    String getPhone();

}
