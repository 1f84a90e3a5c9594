/*
 * Presenter contract that pairs UserGenderModel with UserGenderView: it can send a new gender and
 * reload the user.
 */
package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.user.userinfo.model.UserGenderModel;
import com.iflytek.printer.user.userinfo.view.UserGenderView;

public interface IUserGenderPresenter extends Presenter<UserGenderModel, UserGenderView> {
    void updateGender(String gender);

    void refreshUser();
}
