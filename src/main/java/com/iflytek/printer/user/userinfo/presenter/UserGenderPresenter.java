package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.mvp.presenter.BasePresenter;
import com.iflytek.printer.user.account.UserInfo;
import com.iflytek.printer.user.userinfo.model.UserGenderModel;
import com.iflytek.printer.user.userinfo.model.UserGenderModelImpl;
import com.iflytek.printer.user.userinfo.view.UserGenderView;

/**
 * Works on UserGenderModel and UserGenderView and implements IUserGenderPresenter.
 */
public class UserGenderPresenter extends BasePresenter<UserGenderModel, UserGenderView> implements IUserGenderPresenter {

    @Override
    protected void initHandler() {
        super.initHandler();

        setModel(new UserGenderModelImpl());
    }

    @Override
    public void refreshUser() {
        UserInfo user = model.getUser();
        // With no user nothing is posted, so the view keeps what it already shows.
        if (user == null) {
            return ;
        }
        handler.post(new UserGenderShowTask(this, user));
    }

    @Override
    public void updateGender(String gender) {
        // Success refreshes the gender on the view. Failure posts a fixed error text.
        model.updateGender(gender, new UserGenderCallback(this));
    }
}
