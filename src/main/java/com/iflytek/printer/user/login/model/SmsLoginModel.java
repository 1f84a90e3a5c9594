/*
 * Declares the two steps of SMS login: send a code to a phone, then log in with the phone, the
 * code and the send result's message id.
 */
package com.iflytek.printer.user.login.model;

import com.iflytek.printer.mvp.model.BaseModel;
import com.iflytek.printer.callback.Callback;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.bean.SendMsgResult;

public interface SmsLoginModel extends BaseModel {

    void sendSms(String phone, Callback<SendMsgResult> cb);

    void login(String phone, String code, String msgId, Callback<UserInfo> cb);
}
