package com.iflytek.printer.user.userinfo.presenter;

import com.iflytek.printer.mvp.presenter.Presenter;
import com.iflytek.printer.user.userinfo.model.UserHeadPicModel;
import com.iflytek.printer.user.userinfo.view.UserHeadPicView;

public interface IUserHeadPicPresenter extends Presenter<UserHeadPicModel, UserHeadPicView> {

    void refreshUser();

    /**
     * Both strings go unchanged to uploadHeadPic. Offline calls stop with a notice.
     */
    void updateHeadPic(String headPic, String suffix);
}
