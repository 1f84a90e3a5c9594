/*
 * Runs SMS login. sendSmsCode stores the phone and asks the model to send a code; its callback
 * saves the send result as the session and starts the countdown. login then submits the phone, the
 * code and the session's message id. Every request checks the network first, and view updates go
 * through handler posts.
 */
package com.iflytek.printer.user.login.presenter;

import android.text.TextUtils;

import com.iflytek.common.display.NetworkUtils;
import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.R;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.user.bean.SendMsgResult;
import com.iflytek.printer.user.login.model.SmsLoginModel;
import com.iflytek.printer.user.login.model.SmsLoginModelImpl;
import com.iflytek.printer.user.login.view.MsgLoginView;

public class SmsLoginPresenter extends BasePresenter<SmsLoginModel, MsgLoginView> implements ISmsLoginPresenter {

    public String phone;
    public SendMsgResult session;

    @Override
    protected void initHandler() {
        super.initHandler();
        setModel(new SmsLoginModelImpl());
    }

    @Override
    public void sendSmsCode(String phone) {
        if (!checkNetwork()) {
            return;
        }
        postInfo(PrinterApp.getAppContext().getResources().getString(R.string.sending));
        // Changing the number drops the old session, so a code sent to one phone is not paired
        // with a login for another. Resending to the same number keeps the session until a new
        // result replaces it.
        if (!TextUtils.equals(this.phone, phone)) {
            session = null;
        }
        this.phone = phone;
        model.sendSms(phone, new SmsSendCallback(this));
    }

    @Override
    public void resendSmsCode() {
        sendSmsCode(phone);
    }

    @Override
    public void login(String smsCode) {
        if (!checkNetwork()) {
            return;
        }
        // Without a phone, or without a session that has a message id, login returns silently and
        // shows nothing.
        if (TextUtils.isEmpty(phone) || null == session || TextUtils.isEmpty(session.getMsgId())) {
            return;
        }
        postInfo(PrinterApp.getAppContext().getResources().getString(R.string.login_ing));
        model.login(phone, smsCode, session.getMsgId(), new SmsLoginCallback(this));
    }

    @Override
    public String getPhone() {
        return phone;
    }

    public void startCountdown() {
        new Thread(new CountdownTask(this)).start();
    }

    public boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(PrinterApp.getAppContext())) {
            handler.post(new SmsNoNetworkRunnable(this));
            return false;
        }
        return true;
    }

}
