/*
 * Drives phone-number login. requestPhoneNumber checks the operator and, if it is known, asks the
 * helper to prefetch the number, which MobileAuthCallback shows. completeLogin loads user info
 * through the model, and MobileLoginCallback reports the result. Replies reach the view only
 * through runnables posted to the handler.
 */
package com.iflytek.printer.user.login.presenter;

import com.iflytek.printer.PrinterApp;
import com.iflytek.printer.R;
import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.user.login.MobileLoginHelper;
import com.iflytek.printer.user.login.model.UserInfoModel;
import com.iflytek.printer.user.login.model.UserInfoModelImpl;
import com.iflytek.printer.user.login.view.MobileLoginView;

public class MobileLoginPresenter extends BasePresenter<UserInfoModel, MobileLoginView> implements IMobileLoginPresenter {

    public MobileLoginHelper helper;

    @Override
    protected void initHandler() {
        super.initHandler();
        // The model and helper are created here, so both stay null until initHandler has run.
        setModel(new UserInfoModelImpl());
        helper = new MobileLoginHelper(PrinterApp.getAppContext());
    }

    @Override
    public void completeLogin() {
        postInfo(PrinterApp.getAppContext().getResources().getString(R.string.login_ing));
        model.loadUserInfo(new MobileLoginCallback(this));
    }

    @Override
    public void requestPhoneNumber() {
        postInfo(PrinterApp.getAppContext().getResources().getString(R.string.loading));
        helper.release();
        int operatorType = helper.getOperatorType(PrinterApp.getAppContext());
        // With no known operator, the failure step is posted and the SDK is never asked.
        if (operatorType == 4) {
            handler.post(new MobileLoginErrorRunnable(this));
            return;
        }
        helper.requestPhoneNumber(operatorType, new MobileAuthCallback(this));
    }

    @Override
    public int getOperatorType() {
        return helper.getOperatorType(PrinterApp.getAppContext());
    }

}
