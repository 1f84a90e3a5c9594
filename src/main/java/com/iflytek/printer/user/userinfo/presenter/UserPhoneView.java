package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.user.userinfo.model.UserPhoneModel;
import com.iflytek.printer.user.userinfo.view.UserGradeView;

public interface UserPhoneView extends Presenter<UserPhoneModel, UserGradeView> {
    /**
     * Stored as the nickname. A progress message is posted before the network check.
     */
    void updatePhone(String nickname);

    void refreshUser();
}
