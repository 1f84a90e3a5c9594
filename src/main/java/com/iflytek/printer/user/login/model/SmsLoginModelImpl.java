/*
 * Passes SMS login requests unchanged to the shared account manager, which runs them and answers
 * through the given callbacks; this class keeps no state.
 */
package com.iflytek.printer.user.login.model;

import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.account.AccountManagerImpl;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.bean.SendMsgResult;

public class SmsLoginModelImpl implements SmsLoginModel {

    @Override
    public void login(String phone, String code, String msgId, Callback<UserInfo> cb) {
        AccountManagerImpl.getInstance().login(phone, code, msgId, cb);
    }

    @Override
    public void sendSms(String phone, Callback<SendMsgResult> cb) {
        AccountManagerImpl.getInstance().sendLoginMsg(phone, cb);
    }

}
