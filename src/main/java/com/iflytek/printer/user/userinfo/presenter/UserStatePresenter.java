/*
 * Shows the login state on UserInfoView. showLoggedIn asks the model whether anyone is logged in,
 * then posts either LoginRequiredTask or UserShowTask with the current user.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.model.UserStateModel;
import com.iflytek.printer.user.userinfo.model.UserStateModelImpl;
import com.iflytek.printer.user.userinfo.view.UserInfoView;

public class UserStatePresenter extends BasePresenter<UserStateModel, UserInfoView> implements IUserStatePresenter {
    @Override
    protected void initHandler() {
        super.initHandler();

        setModel(new UserStateModelImpl());
    }

    @Override
    public void showLoggedIn() {
        // When logged out, only LoginRequiredTask is posted and the user is never read.
        if (!model.isLoggedIn()) {
            handler.post(new LoginRequiredTask(this));
            return ;
        }
        UserInfo user = model.getUser();
        // The user is read only after the login check passes, and it is passed to the task
        // unchecked.
        handler.post(new UserShowTask(this, user));
    }

    @Override
    public boolean isLoggedIn() {
        return model.isLoggedIn();
    }
}
